/*
 * Names the coroutine dispatchers: primary is IO, secondary Default, tertiary Unconfined and main
 * Main. main is read anew on each access.
 */
package ultra.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Shared dispatcher references.
 */
object Providers {
    @JvmStatic
    val primary: CoroutineDispatcher = Dispatchers.IO

    val secondary: CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    val tertiary: CoroutineDispatcher = Dispatchers.Unconfined

    @JvmStatic
    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
