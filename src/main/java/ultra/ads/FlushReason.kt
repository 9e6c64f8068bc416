package ultra.ads

/**
 * The reason for initializing a flush.
 */
enum class FlushReason {
    /**
     * The order of the constants fixes their ordinals. Reordering them changes ordinal().
     */
    EXPLICIT,

    TIMER,

    SESSION_CHANGE,

    PERSISTED_EVENTS,

    EVENT_THRESHOLD,

    EAGER_FLUSHING_EVENT,
}
