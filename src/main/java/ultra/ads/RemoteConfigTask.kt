/*
 * Fetches the ad configuration from a configured URL, decodes it and installs its placements and
 * timeout into the ad module. doWork passes the debug flag to fetchConfig, which returns the
 * shared result object with status 1 when fetching is disabled, the URL is empty or does not start
 * with "http", the server answers other than 200, the body is null, empty or the text "null", or
 * any exception occurs. Status 0 means the config was applied. A good body is decrypted with the
 * app key, decoded with the decode key, parsed, tagged, cached and announced with a fetch-success
 * event. markFailed also asks the ad module to load ads.
 */
package ultra.ads

import dalnerex.ad.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RemoteConfigTask(corTaskSign: LoadResult, onComplete: (LoadResult) -> Unit) : CorJob<Boolean>(corTaskSign, onComplete) {
    internal class ConfigResult : LoadResult()

    override fun doWork(input: Boolean): LoadResult {
        /**
         * The input is the debug flag.
         */
        return fetchConfig(input)
    }

    override fun markFailed() {
        super.markFailed()

        (BaseApplication.getInstance().getModule("ad_module") as AdsInitModule).loadAd()
    }

    private fun cacheConfig(entity: String, isDebug: Boolean) {
        val adsInitModule = BaseApplication.getInstance().getModule("ad_module") as AdsInitModule
        val decrypted: String = decryptConfig(entity)
        val json: ByteArray = CprUtils.decode(decrypted, adsInitModule.adInitConfig.decodeKey)
        AdLogger.log("config_log", String(json, Charsets.UTF_8))
        applyConfig(json)
        // The body is stored as received, before decryption, and only after parsing and applying
        // it have succeeded.
        Prefs.put("COF_KEY", entity)
    }

    private fun fetchConfig(isDebug: Boolean): LoadResult {
        val adsInitModule = BaseApplication.getInstance().getModule("ad_module") as AdsInitModule
        // The result is the sign object given to the constructor, cast to ConfigResult (another
        // type throws here); every path sets its status and returns this same object.
        val result = corJobSign as ConfigResult
        return if (!adsInitModule.adInitConfig.isFetchEnabled) {
            result.status = 1

            result
        } else {
            if (adsInitModule.adInitConfig.configUrl.length == 0) {
                result.status = 1

                return result
            } else if (!adsInitModule.adInitConfig.configUrl.startsWith("http")) {
                result.status = 1
                return result
            }

            val request = Request.Builder()
                .url(adsInitModule.adInitConfig.configUrl)
                .get()
                .build()

            var response: Response? = null

            try {
                // execute() blocks the calling thread until the response arrives.
                response = OkHttpClient().newCall(request).execute()
                if (response.code != 200) {
                    result.status = 1
                    return result
                }

                val configText: String? = response.body?.string()

                if (configText != null && isDebug) {
                    AdLogger.log("fetch=", configText)
                }

                return if (configText == null || configText == "null" || configText.isEmpty()) {
                    result.status = 1
                    result
                } else {
                    // Any exception from decrypting, decoding or parsing falls to the catch below
                    // and turns into status 1.
                    cacheConfig(configText, isDebug)
                    result.status = 0
                    return result
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result.status = 1

                return result
            } finally {
                // The response is closed on every path, including the early return for a non-200
                // code.
                response?.close()
            }
        }
    }

    private fun decryptConfig(entity: String): String {
        val adsInitModule = BaseApplication.getInstance().getModule("ad_module") as AdsInitModule
        val decrypt: String = CipherUtils.decrypt(entity, adsInitModule.adInitConfig.appKey)
        return decrypt
    }

    private fun applyConfig(json: ByteArray) {
        val adsInitModule = BaseApplication.getInstance().getModule("ad_module") as AdsInitModule

        val adsParser = AdConfigParser()
        adsParser.configPrefix = adsInitModule.adInitConfig.configPrefix
        adsParser.parse(json, adsInitModule.adInitConfig.parserOption)

        // Each parsed placement is marked with source "organic" before the placements are handed
        // to the cache.
        for (placement in adsParser.places) {
            placement.setSource("organic")
        }

        adsInitModule.adsConfigCache.setPlacements(adsParser.places)
        adsInitModule.adsConfigCache.setTimeout(adsParser.timeout)

        val message = AppEvent()
        message.what = R.id.msg_ad_fetch_cloud_success
        adsInitModule.postMessageEvent(message)
    }
}
