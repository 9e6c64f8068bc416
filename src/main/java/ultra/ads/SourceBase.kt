package ultra.ads

/** The show rules of one ad source: on or off, the delay after the app's start, the interval between shows. */
open class SourceBase(val id: Long) {
    open fun isEnabled(): Boolean = true

    open fun getDelayHours(): Long = 0L

    open fun getIntervalSeconds(): Float = 0f
}
