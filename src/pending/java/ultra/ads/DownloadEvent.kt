package ultra.ads

import cor.base.R

class DownloadEvent(type: Int) : MessageEvent() {

    var type: Int
    var progress = 0
    var task: DownloadTask? = null
    var fileName: String? = null
    var totalBytes: Long = 0
    var timestamp: Long = 0

    init {
        this.type = type
        // Every instance carries the download message id; only type comes from the caller.
        setMessageId(R.id.msg_download_event)
    }

    companion object
}
