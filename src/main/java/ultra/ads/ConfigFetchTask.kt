/*
 * Fetches a config document over HTTP inside a CorJob and caches the fetched text in preferences
 * under "all_cfg". It then copies fields of the decoded JSON into the ConfigStore that serves as
 * the job's sign. doWork reports success as result code 0 and failure as 1 on that store. On a
 * network error, or a decode or parse failure, it loads the config bundled in the assets instead.
 */
package ultra.ads

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

internal class ConfigFetchTask(corTaskSign: LoadResult, onComplete: (LoadResult) -> Unit) :
    CorJob<String>(corTaskSign, onComplete) {
    /**
     * The undecoded text is cached before parsing, so it stays cached even if parseResponse then
     * throws.
     */
    fun saveConfig(s2: String) {
        val result = AssetReader.decodeConfig(s2)
        AdLogger.log("config log = >", result)
        Prefs.put("all_cfg", s2)
        parseResponse(result)
    }

    /** Falls back to the config bundled in the assets. */
    private fun saveBundledConfig() {
        saveConfig(AssetReader.getAdAssetsFileContent(BaseApplication.getInstance()))
    }

    override fun doWork(params: String): LoadResult {
        val store = corJobSign as ConfigStore
        // An empty or non-http parameter fails at once, with no request and no asset fallback.
        if (params.isEmpty()) {
            store.setResultCode(1)
            return store
        }
        if (!params.startsWith("http")) {
            store.setResultCode(1)
            return store
        }
        val request =  Request.Builder().url(params).get().build()
        val call = OkHttpClient().newCall(request)
        val content = try {
            val response = call.execute()
            val body = response.body
            body?.string()
        } catch (e: IOException) {
            saveBundledConfig()
            store.setResultCode(1)
            return store
        }
        val oldCg = Prefs.get("all_cfg", "")
        // An empty body with nothing cached falls back to the bundled asset. An empty body with a
        // cached copy reuses that copy in the next step.
        if (content!!.isEmpty() && oldCg.isEmpty()) {
            saveBundledConfig()
            return store
        }
        AdLogger.log("app config fetch = > ", content)
        try {
            saveConfig(if (content.isEmpty()) oldCg else content)
            store.setResultCode(0)
        } catch (e: Exception) {
            // If decoding or parsing fails, the bundled asset is decoded and parsed instead, and
            // the fetch counts as failed.
            saveBundledConfig()
            store.setResultCode(1)
        }
        return store
    }

    fun parseResponse(body: String) {
        val root = JSONObject(body)
        val statusCode = root.optInt("code", 0)
        // Only a top-level code of 200 fills the store. For example,
        // {"code":200,"result":{"cor_ads":"a","cor_cfg":"b"}} sets adConfig "a" and coreConfig
        // "b", and with no version key the version is 10000.
        if (statusCode == 200) {
            val store = corJobSign as ConfigStore
            store.setRawData(body)
            val result = root.optJSONObject("result")
            val adConfig = result!!.optString("cor_ads", "")
            val coreConfig = result.optString("cor_cfg", "")
            val version = root.optInt("version", 10000)
            store.setAdConfig(adConfig)
            store.setCoreConfig(coreConfig)
            store.setVersion(version)
        }
    }
}
