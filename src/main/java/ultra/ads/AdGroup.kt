package ultra.ads

/** A weighted list of sources inside a placement. */
class AdGroup {
    private var groupWeight = 0
    private var sources: List<AdProvider> = emptyList()

    val weight: Int
        get() = groupWeight
    val providers: List<AdProvider>
        get() = sources

    fun setWeight(w: Int) {
        groupWeight = w
    }

    fun setProviders(list: List<AdProvider>) {
        sources = list
    }
}
