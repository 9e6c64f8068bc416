package ultra.ads

/**
 * One tab of the main screen: its icon when selected and when not.
 */
class TabItem(private val selectedIcon: Int, private val normalIcon: Int) {

    fun getSelectedIcon(): Int {
        return selectedIcon
    }

    fun getNormalIcon(): Int {
        return normalIcon
    }
}
