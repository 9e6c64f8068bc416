package ultra.ads

/**
 * The base-URL setting: the Prefs key [KEY] points the app's content URLs at a server, e.g.
 * `http://127.0.0.1:8099` for the content server stand-in (stubs/contentserver). Without the
 * setting the code's own values are kept.
 */
object ContentServerSetting {

    const val KEY = "CONTENT_SERVER_URL"

    /** Theme media: `<base>caller/<id>.mp4`, so the base ends with a slash. */
    @JvmStatic
    fun baseUrl(own: String): String {
        val server = Prefs.get(KEY, "")
        return if (server.isEmpty()) own else "$server/"
    }

    /** Wallpaper lists and images: `<server>/hd/...`, `<server>/double/...`. */
    @JvmStatic
    fun serverUrl(own: String): String {
        val server = Prefs.get(KEY, "")
        return if (server.isEmpty()) own else server
    }
}
