package ultra.ads

/** Told the adapter position of the row a [CenterSnapHelper] snapped to. */
interface TabSelectListener {
    fun onPositionSelected(position: Int)
}
