package ultra.ads

import android.net.Uri

/**
 * A file picked from the device for a DIY theme: its content uri and the picker's columns.
 * [type] is the MIME type (image/..., video/...). [source] tells where the import came from.
 */
class ImportedFile(
    val uri: Uri,
    val path: String,
    val name: String,
    val dateModified: Long,
    val size: Long,
    val type: String,
    val title: String
) {
    var source: String = ""
}
