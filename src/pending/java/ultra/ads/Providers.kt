package ultra.ads

/**
 * Shared dispatcher references.
 */
object Providers {
    @JvmStatic
    val primary: TaskDispatcher = IoScheduler.instance

    val secondary: TaskDispatcher = AsynchroDispatcher.instance

    @JvmStatic
    val tertiary: TaskDispatcher = UnconfinedDispatcher.instance

    @JvmStatic
    val main: MainTaskDispatcher
        get() = MainDispatcherHolder.dispatcher
}
