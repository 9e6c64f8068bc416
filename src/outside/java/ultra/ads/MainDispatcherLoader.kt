/*
 * Chooses the DelayProvider once, when the object initializes. The fallback dispatcher is used
 * unless the kotlinx.coroutines.main.delay property is true and Providers.secondary is both
 * present and a DelayProvider.
 */
package ultra.ads

object MainDispatcherLoader {

    val delayEnabled = FeatureFlags.systemProp(
        "kotlinx.coroutines.main.delay",
        false
    )

    @JvmField
    val mainDispatcher: DelayProvider = loadMainDispatcher()

    fun loadMainDispatcher(): DelayProvider {

        // 1. 未开启延迟加载直接返回 fallback
        if (!delayEnabled) {
            return FallbackDispatchers.dispatcher
        }

        // 2. 获取主调度器
        val factory = Providers.secondary

        // 3. 校验是否可用
        if (DispatcherHelper.isMissing(factory)) {
            return FallbackDispatchers.dispatcher
        }

        // 4. 类型校验
        return factory as? DelayProvider
            ?: FallbackDispatchers.dispatcher
    }
}
