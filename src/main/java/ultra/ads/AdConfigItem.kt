package ultra.ads

import org.json.JSONObject
import java.util.Random

/**
 * One placement of the config: its sources, either as one list or as weighted groups of lists.
 * The sources of a list form a fallback chain: each one's parent is the next.
 */
class AdConfigItem(id: Long) : SourceBase(id) {
    private var titleText = ""
    private var providers: List<AdProvider> = emptyList()
    private var groups: List<AdGroup> = emptyList()
    private var extraText = ""
    val flags: MutableMap<String, Boolean> = HashMap()
    private var placeWeight = 0f
    private var actionText = ""
    private var maxRequests = 0
    private var sourceTag = ""

    val title: String
        get() = titleText
    val extra: String
        get() = extraText
    val weight: Float
        get() = placeWeight
    val actions: String
        get() = actionText
    val maxRealRequest: Int
        get() = maxRequests
    val source: String
        get() = sourceTag

    fun setTitle(t: String) {
        titleText = t
    }

    fun setProviders(list: List<AdProvider>) {
        providers = list
        chain(list)
    }

    fun setGroups(list: List<AdGroup>) {
        groups = list
        for (group in list) {
            chain(group.providers)
        }
    }

    fun setExtra(e: String) {
        extraText = e
    }

    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    fun setWeight(w: Float) {
        placeWeight = w
    }

    fun setActions(a: String) {
        actionText = a
    }

    fun setMaxRealRequest(n: Int) {
        maxRequests = n
    }

    fun setSource(s: String) {
        sourceTag = s
    }

    /** A place with no source at all (or none in the config) never loads. */
    fun isClosed(): Boolean = !hasProvider()

    fun hasProvider(): Boolean = providers.isNotEmpty() || groups.any { it.providers.isNotEmpty() }

    /** The first source of the list, or of a group picked by weight. */
    fun provider(): AdProvider? {
        if (providers.isNotEmpty()) {
            return providers[0]
        }
        return pickGroup()?.providers?.firstOrNull()
    }

    fun release() {
        for (p in providers) {
            p.destroy()
        }
        for (g in groups) {
            for (p in g.providers) {
                p.destroy()
            }
        }
    }

    override fun isEnabled(): Boolean = !isClosed()

    // The extra text of a place may hold its show rules: {"delay_hours":2,"interval":30}.
    override fun getDelayHours(): Long = extraJson()?.optLong("delay_hours", 0L) ?: 0L

    override fun getIntervalSeconds(): Float = (extraJson()?.optDouble("interval", 0.0) ?: 0.0).toFloat()

    private fun extraJson(): JSONObject? {
        return try {
            if (extra.startsWith("{")) JSONObject(extra) else null
        } catch (e: Exception) {
            null
        }
    }

    private fun pickGroup(): AdGroup? {
        val total = groups.sumOf { it.weight }
        if (total <= 0) {
            return groups.firstOrNull { it.providers.isNotEmpty() }
        }
        // A draw over the summed weights: group weights 3 and 1 pick the first three times in four.
        var draw = random.nextInt(21600) % total
        for (group in groups) {
            if (draw < group.weight) {
                return group
            }
            draw -= group.weight
        }
        return groups.last()
    }

    private fun chain(list: List<AdProvider>) {
        for (i in 0 until list.size - 1) {
            list[i].parent = list[i + 1]
        }
    }

    companion object {
        @JvmField
        var random = Random()
    }
}
