package ultra.ads

import com.UcpApplication
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the files of one item (theme or wallpaper, [themeId]) from their URLs. Each file is
 * written beside its target and renamed when complete; a file already there is kept. Progress
 * (type 1) and completion (type 3, only when a file was fetched) go out as [DownloadEvent]s with
 * the id as timestamp; the
 * state in [WallpaperStats] turns RUNNING, then COMPLETED, or IDLE on failure (the task ends with
 * status 1 and the callback gets the error).
 */
class DownloadTask(
    val themeId: Long,
    private val files: List<Pair<String, File>>,
    private val callback: Callback<Any>?
) : CorTaskSign("download_task") {

    private var fetched = false

    override fun execute() {
        WallpaperStats.setState(themeId, TaskState.State.RUNNING)
        super.execute()
    }

    override fun doWork() {
        try {
            if (files.isEmpty()) throw IOException("nothing to download for $themeId")
            for ((index, entry) in files.withIndex()) {
                val (url, file) = entry
                if (!file.exists()) {
                    fetch(url, file, index)
                    fetched = true
                }
            }
        } catch (e: Exception) {
            WallpaperStats.setState(themeId, TaskState.State.IDLE)
            callback?.onError(e.toString())
            throw e
        }
        WallpaperStats.setFilePath(themeId, files[0].second.path)
        WallpaperStats.setState(themeId, TaskState.State.COMPLETED)
        if (fetched) {
            val done = DownloadEvent(3)
            done.timestamp = themeId
            done.task = this
            done.progress = 100
            done.fileName = files[0].second.name
            send(done)
        }
        callback?.onResult(this)
    }

    private fun fetch(url: String, file: File, index: Int) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP " + connection.responseCode + " for " + url)
            }
            val total = connection.contentLengthLong
            val part = File(file.path + ".part")
            file.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        val event = DownloadEvent(1)
                        event.timestamp = themeId
                        event.task = this
                        event.fileName = file.name
                        event.totalBytes = total
                        // Each file takes an equal share of the progress.
                        val share = if (total > 0) read * 100 / total else 0
                        event.progress = ((index * 100 + share) / files.size).toInt()
                        send(event)
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("cannot write $file")
        } finally {
            connection.disconnect()
        }
    }

    private fun send(event: DownloadEvent) {
        UcpApplication.getInstance().sendMessage(event)
    }
}
