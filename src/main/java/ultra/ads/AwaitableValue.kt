/*
 * Declares a Source whose value is obtained by suspending in await.
 */
package ultra.ads

interface AwaitableValue<T> : Source {
    suspend fun await(): T
}
