package ultra.ads

/**
 * Outcome of an ad load attempt, one failure value per cause.
 */
enum class LoadResult {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR,
}
