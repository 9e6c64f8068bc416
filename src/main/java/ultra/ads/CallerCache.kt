package ultra.ads

import com.eltaria.bean.CallerTheme

/**
 * What the caller module keeps loaded: the caller-theme list and the device's contacts.
 */
class CallerCache {
    private var themes: List<CallerTheme> = emptyList()

    fun getThemes(): List<CallerTheme> = themes

    fun setThemes(list: List<CallerTheme>) {
        themes = list
    }

    var contactList: MutableList<Contact> = mutableListOf()
}
