/*
 * Turns a JSON ad configuration, given as UTF-8 bytes, into AdConfigItem places. Each place holds
 * either a flat list of AdProvider objects or weighted AdGroup lists of them. parse decodes the
 * data and checks the response code, parseConfig walks the place array, and parsePlace reads one
 * place. parseSource then picks a builder by ad type, and that builder picks the concrete provider
 * by platform. parse sets testMode, which every builder reads: when it is on, many ids are
 * replaced by test ids and "am" providers skip matchesPrefixRule. configPrefix must be set before
 * parse, or every non-test "am" provider is rejected.
 */
package ultra.ads

import android.text.TextUtils
import dalnerex.ad.R
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONObject

open class AdConfigParser {

    /**
     * Filled only by parseConfig, with one entry per place that parsed without throwing, in config
     * order. Entries from earlier parse calls stay, since nothing here clears the list.
     */
    val places: MutableList<AdConfigItem>
    /**
     * Set by parse before any building starts. The per-platform builders read it to swap in test
     * ids and to bypass matchesPrefixRule.
     */
    private var testMode = false
    /**
     * While empty, no non-test "am" provider is accepted, because matchesPrefixRule returns false.
     * When non-empty it needs at least 11 characters, or substring throws.
     */
    var configPrefix = ""
    /**
     * Stays -1 until a response with code 200 is parsed. It then takes the TIMEOUT value, or 10000
     * when that key is absent, even if the place list turns out to be missing.
     */
    var timeout = -1
    init {
        ConfigKeyConstant.CODE
        places = ArrayList()
    }

    /**
     * Checks an id against the first "~"-separated entry after the 11-character head of
     * configPrefix. If configPrefix is too short, the StringIndexOutOfBoundsException escapes to
     * the caller, whose catch drops the provider or the whole place.
     */
    fun matchesPrefixRule(adId: String):Boolean {
        if (configPrefix.isEmpty()) {
            return false
        }
        // the first 11 characters are a fixed prefix in front of the "~"-separated id list
        val pixels = configPrefix.substring(11)
        // split always yields at least one element, so ids[0] exists. For example,
        // "ca-app-pub-ab~cd" gives [ab, cd], and only ids "ca-app-pub-ab..." (or "ab...") pass.
        val ids = pixels.split("~").toTypedArray()
        return  adId.removePrefix(configPrefix.substring(0, 11)).startsWith(ids[0])
    }

    /**
     * Reads a string resource through the application instance. The builders use it for test-mode
     * ids.
     */
    fun getString2(res:Int):String {
        return BaseApplication.getInstance().getString(res)
    }
    /**
     * Every failure is caught and printed, including null data (the !! throws), invalid JSON and a
     * missing "code". State stays as it was at the throw. testMode is assigned first, so it
     * changes even when parsing fails.
     */
    fun parse(data: ByteArray?, test: Boolean) {
        try {
            testMode = test
            val res = String(data!!, StandardCharsets.UTF_8)
            val jsonObject = JSONObject(res)
            val code = jsonObject.getInt("code")
            // Any other code leaves timeout and places untouched.
            if (code == 200) {
                parseConfig(jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseConfig(jsonObject: JSONObject) {
        timeout = jsonObject.optInt(ConfigKeyConstant.TIMEOUT,10000)
        // Without the PLACE_CONFIG object or its PLACES array, the method returns with only
        // timeout updated.
        val placesJsonObject = jsonObject.optJSONObject(ConfigKeyConstant.PLACE_CONFIG)?: return
        val placesJsonArray: JSONArray = placesJsonObject.optJSONArray(ConfigKeyConstant.PLACES) ?: return
        for (i in (0 until placesJsonArray.length())) {
            // This read is outside the try. A non-object element therefore ends the loop and
            // reaches parse's catch: places already added stay, and later ones are skipped.
            val placeJsonObject = placesJsonArray.getJSONObject(i)
            try {
                val place = parsePlace(placeJsonObject)
                places.add(place)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Throws when the id is not a number, or when a group, a flag or a typed field is malformed;
     * parseConfig then drops the place.
     */
    private fun parsePlace(jsonObject: JSONObject): AdConfigItem {
        // A missing id gives "0", which becomes placeId 0. A non-numeric id makes toLong throw
        // NumberFormatException.
        val id = jsonObject.optString(ConfigKeyConstant.PLACE_ID, "0")
        val title = jsonObject.optString("title", "")
        val placeId = id.toLong()
        val place = AdConfigItem(placeId)
        val len = title.length
        // An empty or missing title leaves the item's title unset.
        if (len > 0) {
            place.setTitle(title)
        }

        // PLATFORMS takes precedence over GROUPS: when both keys exist, the groups are ignored.
        if (jsonObject.has(ConfigKeyConstant.PLATFORMS)) {
            val platformsJson = jsonObject.getJSONArray(ConfigKeyConstant.PLATFORMS)
            val providers: MutableList<AdProvider> = ArrayList()
            val size = platformsJson.length()
            for (i in 0 until size) {
                // Each provider has its own try, so one bad entry is skipped and the rest are
                // kept. An unknown type returns null and is also skipped.
                try {
                    val sourceJsonObject = platformsJson.getJSONObject(i)
                    val provider = parseSource(sourceJsonObject)
                    if (provider != null) {
                        // Providers receive the raw string id, not the parsed Long.
                        provider.setPlaceId(id)
                        providers.add(provider)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            place.setProviders(providers)
        } else if (jsonObject.has(ConfigKeyConstant.GROUPS)) {
            val groupsJson = jsonObject.getJSONArray(ConfigKeyConstant.GROUPS)
            val groups: MutableList<AdGroup> = ArrayList()
            val size = groupsJson.length()
            for (i in 0 until size) {
                val groupJsonObject = groupsJson.getJSONObject(i)
                val group = parseAdGroup(groupJsonObject, id)
                groups.add(group)
            }
            place.setGroups(groups)
        }
        // optString yields an empty string when EXTRA is missing, so setExtra is always called.
        val extra = jsonObject.optString(ConfigKeyConstant.EXTRA)
        place.setExtra(extra)

        val extraFlags = jsonObject.optJSONObject(ConfigKeyConstant.FLAGS)
        if (extraFlags != null) {
            val iter: Iterator<String> = extraFlags.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                // getBoolean throws for a value that is neither a boolean nor the string "true" or
                // "false", and that drops the place.
                val value = extraFlags.getBoolean(key)
                place.setFlag(key, value)
            }
        }

        if (jsonObject.has(ConfigKeyConstant.WEIGHT)) {
            // Stored as a float, so the double from JSON loses precision.
            val weight = jsonObject.getDouble(ConfigKeyConstant.WEIGHT).toFloat()
            place.setWeight(weight)
        }
        // 获取动作
        if (jsonObject.has(ConfigKeyConstant.ACTIONS)) {
            val actions = jsonObject.getString(ConfigKeyConstant.ACTIONS)
            place.setActions(actions)
        }
        if (jsonObject.has(ConfigKeyConstant.MAX_REAL_REQUEST)) {
            // getInt throws on a non-numeric value, which drops the place.
            val maxRealRequest = jsonObject.getInt(ConfigKeyConstant.MAX_REAL_REQUEST)
            place.setMaxRealRequest(maxRealRequest)
        }
        return place
    }

     /**
      * Builds one weighted group, with weight defaulting to 0. A missing PLATFORMS array or a
      * non-object entry throws to the caller. Unknown types are just left out, so a group can end
      * up with no providers.
      */
     fun parseAdGroup(jsonObject: JSONObject, placeId: String): AdGroup {
        val weight = jsonObject.optInt(ConfigKeyConstant.WEIGHT, 0)
        val platlist: JSONArray = jsonObject.getJSONArray(ConfigKeyConstant.PLATFORMS)
        val sources: MutableList<AdProvider> = ArrayList<AdProvider>()
        val size = platlist.length()
        for (i in (0 until size)) {
            val mediationJsonObject = platlist.getJSONObject(i)
            val mediation: AdProvider? = parseSource(mediationJsonObject)
            if (mediation != null) {
                mediation.setPlaceId(placeId)
                sources.add(mediation)
            }
        }
        val group = AdGroup()
         group.setWeight(weight)
        group.setProviders(sources)
        return group
    }

    /**
     * Dispatches on TYPE to the per-type builder. A missing TYPE throws, an unknown one returns
     * null, and callers skip nulls.
     */
    fun parseSource(jsonObject: JSONObject): AdProvider? {
        val type: String = jsonObject.getString(ConfigKeyConstant.TYPE)
        return if (type == ConfigKeyConstant.TYPE_NATIVE) {
            parseNativeSource(jsonObject)
        } else if (type == ConfigKeyConstant.TYPE_BANNER) {
            parseBannerSource(jsonObject)
        } else if (type == ConfigKeyConstant.TYPE_INTERSTITIAL) {
            parseInterstitialSource(jsonObject)
        } else if (type == ConfigKeyConstant.TYPE_REWARD) {
            parseRewardSource(jsonObject)
        }else if (type == ConfigKeyConstant.TYPE_OPEN) {
            parseOpenSource(jsonObject)
        } else if (ConfigKeyConstant.TYPE_GAME == type) {
            parseGameSource(jsonObject)
        }else if (ConfigKeyConstant.TYPE_REWARD_INTERSTITIAL == type) {
            parseRewardInterstitialSource(jsonObject)
        } else{
            null
        }
    }

    /**
     * For "am", test mode with a non-empty id swaps in the test resource and returns without the
     * prefix check. An empty id in test mode is kept and still returned. Outside test mode the id
     * must pass matchesPrefixRule, or null results.
     */
    private fun parseOpenSource(jsonObject: JSONObject): AdProvider? {
        val platformType: String = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        var adId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        if (platformType == "am") {
            if (!TextUtils.isEmpty(adId) && testMode) {
                adId = getString2(R.string.am_open_test)
            }
            if (testMode) {
                return AmAppOpenAd(adId)
            } else {
                if (matchesPrefixRule(adId)) {
                    return AmAppOpenAd(adId)
                }
            }
        } else if (platformType == "adx") {
            if (!TextUtils.isEmpty(adId) && testMode) {
                adId = getString2(R.string.adx_open_test)
            }
            // "adx" is always returned, with no prefix check.
            return AdxAppOpenAd(adId)
        } else {
            // Any platform other than "am" or "adx" is logged and yields null.
            AdLogger.log("parseOpenAdJson", "this is a error platform.")
        }
        return null
    }

    /**
     * Only the "game" platform yields an item, and it uses the AD_ID value as the game id.
     */
    private fun parseGameSource(jsonObject: JSONObject): GameAd? {
        val platformType = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        val gameId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        if ("game" == platformType) {
            return GameAd(gameId)
        }
        return null
    }

    private fun parseNativeSource(jsonObject: JSONObject): AdProvider? {
        val platformType = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        var adId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        when (platformType) {
            "am" -> {
                // Here the test id replaces adId even when the config id is empty, unlike the
                // other "am" branches.
                if (testMode) {
                    adId = getString2(R.string.am_native_adv_test)
                }
                if (testMode) {
                    return AmNativeAd(adId)
                } else {
                    if (matchesPrefixRule(adId)) {
                        return AmNativeAd(adId)
                    }
                }
                return null
            }

            "max", "applovin" -> return ApplovinNativeAdLoader(adId)

            "adx" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.adx_in_test)
                }
                return NativeAdProvider(adId)
            }

            "pangle" -> {
                // In test mode the id is replaced whether or not it is empty.
                if (testMode) {
                    adId = "980088216"
                }
                return PangleNativeAd(adId)
            }

            "outbrain" -> {
                // OB_URL is optional; without it the widget URL stays empty. Test mode with a
                // non-empty id replaces both the URL and the id.
                var widgetUrl = ""
                if (jsonObject.has(ConfigKeyConstant.OB_URL)) {
                    widgetUrl = jsonObject.getString(ConfigKeyConstant.OB_URL)
                }
                if (!TextUtils.isEmpty(adId) && testMode) {
                    widgetUrl = getString2(R.string.ob_url_test)
                    adId = "SDK_1"
                }
                return OutbrainScene(adId, widgetUrl)
            }
        }
        return null
    }

    private fun parseBannerSource(jsonObject: JSONObject): AdProvider? {
        val platformType = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        var adId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        // SIZE is optional and reaches only the "am", "adx" and "pangle" builders.
        // "max"/"applovin" always get "small", and "mintegral" gets no size.
        val size = jsonObject.optString(ConfigKeyConstant.SIZE)
        when (platformType) {
            "am" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.am_banner_test)
                }
                if (testMode) {
                    return AmBannerAd(adId, size)
                } else {
                    if (matchesPrefixRule(adId)) {
                        return AmBannerAd(adId, size)
                    }
                }
                return null
            }
            "direct" -> {
                val adUrl = jsonObject.getString(ConfigKeyConstant.URL)
                val openInWeb = jsonObject.optBoolean(ConfigKeyConstant.OPEN_IN_WEB, false)
                val trackUrl = jsonObject.optString(ConfigKeyConstant.TRACK_URL)
                return null
            }
            "max", "applovin" -> return AppLovinBannerAd(adId, "small")
            "adx" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.adx_banner_test)
                }
                return BannerAdapter(adId, size)
            }

            "pangle" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = "980099802"
                }
                return PangleBannerAd(adId, size)
            }
            "mintegral" -> return MintegralBannerAd(adId)
        }
        return null
    }

    /**
     * Follows the same test-id and prefix rules as the other builders. "fyber" and "unity" take
     * the id unchanged, even in test mode.
     */
    private fun parseInterstitialSource(jsonObject: JSONObject): AdProvider? {
        val platformType = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        var adId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        when (platformType) {
            "am" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.am_in_test)
                }
                if (testMode) {
                    return AmInterstitialAd(adId)
                } else {
                    if (matchesPrefixRule(adId)) {
                        return AmInterstitialAd(adId)
                    }
                }
                return null
            }
            "max", "applovin" -> return AppLovinInterstitial(adId)

            "adx" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.adx_in_test)
                }
                return AdxInterstitialAd(adId)
            }
            "game" -> {
                // The URL key is required here: getString throws if it is absent, and the provider
                // is dropped.
                val gameId = jsonObject.getString(ConfigKeyConstant.URL)
                return GameInterstitialAd(adId, gameId)
            }
            "pangle" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = "980088188"
                }
                return PangleInterstitialAd(adId)
            }
            "topon" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.at_in_am_test)
                }
                return TopOnInterstitialAd(adId)
            }
            "fyber" -> return FyberInterstitialAd(adId)
            "unity" -> return UnityInterstitialAd(adId)
        }
        return null
    }

    /**
     * Only "am" and "adx" are supported; any other platform gives null.
     */
    private fun parseRewardInterstitialSource(jsonObject: JSONObject): AdProvider? {
        val platformType = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        var adId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        when (platformType) {
            "am" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.am_in_reward_test)
                }
                if (testMode) {
                    return RewardInterstitial(adId)
                } else {
                    if (matchesPrefixRule(adId)) {
                        return RewardInterstitial(adId)
                    }
                }
                return null
            }
            "adx" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.adx_in_reward_test)
                }
                return AdxRewardInterstitialAd(adId)
            }
        }
        return null
    }


    /**
     * In test mode only "am", "adx" and "pangle" swap ids, and only when the id is non-empty.
     * "applovin"/"max", "fyber" and "unity" pass the config id through.
     */
    private fun parseRewardSource(jsonObject: JSONObject): AdProvider? {
        val platformType = jsonObject.getString(ConfigKeyConstant.PLATFORM)
        var adId = jsonObject.getString(ConfigKeyConstant.AD_ID)
        when (platformType) {
            "am" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.am_reward_test)
                }
                if (testMode) {
                    return RewardAd(adId)
                } else {
                    if (matchesPrefixRule(adId)) {
                        return RewardAd(adId)
                    }
                }
                return null
            }
            "applovin",
            "max" -> return RewardedAdWrapper(adId)

            "adx" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = getString2(R.string.adx_reward_test)
                }
                return RewardedAdapter(adId)
            }

            "pangle" -> {
                if (!TextUtils.isEmpty(adId) && testMode) {
                    adId = "980088192"
                }
                return PangleRewardAd(adId)
            }

            "fyber" -> return FyberRewardAd(adId)
            "unity" -> return UnityRewardAd(adId)
        }
        return null
    }

}
