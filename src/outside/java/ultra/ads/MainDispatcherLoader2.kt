package ultra.ads

import java.util.ServiceLoader

/**
 * Creates the main dispatcher from the [MainDispatcherFactory] with the highest load priority,
 * or a fallback dispatcher when none is available.
 */
@PublishedApi
internal object MainDispatcherLoader2 {
    private val fastServiceLoader = FeatureFlags.isEnabled("kotlinx.coroutines.fast.service.loader", true)
     /**
      * This is resolved once, when the object is first initialised.
      */
     val mainDispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        return try {
            val factories = if (fastServiceLoader) {
                ServiceCache.services()
            } else {
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
            }
            // The factory with the highest loadPriority is used and also receives the full list.
            // When there are no factories, the fallback is used.
            factories.maxByOrNull { it.loadPriority }?.let { DispatcherHelper.tryCreateDispatcher(it, factories) }
                    ?: DispatcherHelper.fallbackDispatcher()
        } catch (e: Throwable) {
            // Any failure in discovery or creation gives a fallback that carries the cause, so
            // initialisation does not throw.
            DispatcherHelper.fallbackDispatcher(e)
        }
    }
}
