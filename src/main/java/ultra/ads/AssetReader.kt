package ultra.ads

import android.content.Context

/**
 * The config shipped in assets. Stand-in decoder: [decodeConfig] returns its input unchanged, as
 * the shipped config is plain JSON.
 */
object AssetReader {
    const val AD_CONFIG_FILE = "ad_config.json"

    @JvmStatic
    fun getAdAssetsFileContent(context: Context): String {
        return context.assets.open(AD_CONFIG_FILE).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    @JvmStatic
    fun decodeConfig(content: String): String {
        return content
    }
}
