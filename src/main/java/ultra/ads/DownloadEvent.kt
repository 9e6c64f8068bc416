package ultra.ads

import cor.base.R

class DownloadEvent(type: Int) : MessageEvent() {

    /** 1 progress, 3 completed. */
    var type: Int
    var progress = 0
    var task: DownloadTask? = null
    var fileName: String? = null
    var totalBytes: Long = 0
    /** The id of the downloaded item (theme or wallpaper). */
    var timestamp: Long = 0

    val themeId: Long
        get() = timestamp

    val status: Int
        get() = type

    init {
        this.type = type
        // Every instance carries the download message id; only type comes from the caller.
        what = R.id.msg_download_event
    }

    companion object
}
