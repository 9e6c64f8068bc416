package ultra.ads

/**
 * Stored user choices about caller themes and wallpapers: favourites, unlocked ids, the current
 * theme, themes bound to contacts. Id lists are kept in [Prefs] as comma-joined text.
 */
class FavoriteStore {

    /** The applied caller theme; 0 while none is applied. */
    var currentThemeId: Long
        get() = Prefs.get("CURRENT_THEME_ID", 0L)
        set(value) = Prefs.put("CURRENT_THEME_ID", value)

    /** The colour picked for the fake theme (0..7). */
    var colorIndex: Int
        get() = Prefs.get("KEY_FAKE_RES_INDEX", 0)
        set(value) = Prefs.put("KEY_FAKE_RES_INDEX", value)

    val unlockedIds: ArrayList<Long>
        get() = readIds("UNLOCKED_IDS")

    fun unlockTheme(id: Long) {
        val ids = unlockedIds
        if (!ids.contains(id)) {
            ids.add(id)
            writeIds("UNLOCKED_IDS", ids)
        }
    }

    fun isUnlocked(id: Long): Boolean = unlockedIds.contains(id)

    fun isFavorite(id: Long): Boolean = readIds("FAVORITE_IDS").contains(id)

    /** Adds the theme to the favourites, or takes it out when it is there. */
    fun toggle(id: Long) = toggleId("FAVORITE_IDS", id)

    fun isCollected(id: Long): Boolean = readIds("COLLECT_IDS").contains(id)

    fun toggleCollect(id: Long) = toggleId("COLLECT_IDS", id)

    /** True when home and lock images of the double wallpaper are swapped. */
    fun isSwitched(id: Long): Boolean = readIds("SWITCH_IDS").contains(id)

    fun toggleSwitch(id: Long) = toggleId("SWITCH_IDS", id)

    /** Phone numbers bound to the theme. */
    fun getThemeContacts(themeId: Long): List<String> {
        val text: String = Prefs.get("THEME_CONTACTS_$themeId", "")
        return if (text.isEmpty()) emptyList() else text.split(",")
    }

    fun saveThemeContacts(themeId: Long, phones: List<String>) {
        clearThemeContacts(themeId)
        Prefs.put("THEME_CONTACTS_$themeId", phones.joinToString(","))
        for (phone in phones) {
            Prefs.put(boundKey(phone), themeId)
        }
    }

    fun clearThemeContacts(themeId: Long) {
        for (phone in getThemeContacts(themeId)) {
            if (getBoundThemeId(phone) == themeId) {
                Prefs.put(boundKey(phone), 0L)
            }
        }
        Prefs.put("THEME_CONTACTS_$themeId", "")
    }

    /** The theme bound to this phone number; 0 when none is. */
    fun getBoundThemeId(phone: String): Long = Prefs.get(boundKey(phone), 0L)

    // Contacts keep "+" and brackets while an incoming call's number has neither, so a number is
    // bound by its digits.
    private fun boundKey(phone: String): String = "BOUND_THEME_" + phone.filter { it.isDigit() }

    fun isDebugMode(): Boolean = Prefs.get("develop_mode", false)

    fun setThemeUpdated(updated: Boolean) {
        Prefs.put("THEME_UPDATED", updated)
    }

    private fun toggleId(key: String, id: Long) {
        val ids = readIds(key)
        if (!ids.remove(id)) {
            ids.add(id)
        }
        writeIds(key, ids)
    }

    private fun readIds(key: String): ArrayList<Long> {
        val text: String = Prefs.get(key, "")
        val ids = ArrayList<Long>()
        if (text.isNotEmpty()) {
            for (part in text.split(",")) {
                ids.add(part.toLong())
            }
        }
        return ids
    }

    private fun writeIds(key: String, ids: List<Long>) {
        Prefs.put(key, ids.joinToString(","))
    }
}
