package ultra.ads

/**
 * Result listener of a load or an import.
 */
interface Callback<T> {
    fun onResult(result: T)

    fun onError(errorMessage: String)
}
