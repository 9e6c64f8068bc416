package ultra.ads

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.android.gms.ads.MobileAds

/**
 * The "ad_module": starts the ad SDKs with the app's keys and holds the ad init settings, the
 * placement config (from the config URL, else the last fetched body, else the config shipped in
 * assets) and the ad log.
 */
class AdsInitModule(app: BaseApplication, key: String) : BaseAdModule(app, key) {

    class AdInitConfig {
        private var key = ""
        private var host = ""
        private var debugOn = false
        private var channel = 0
        private var test = false
        private var pangle = ""
        private var admob = ""

        val appKey: String
            get() = key
        val debug: Boolean
            get() = debugOn
        val channelType: Int
            get() = channel
        val pangleKey: String
            get() = pangle

        // The config URL is the host URL the application hands over.
        val configUrl: String
            get() = host

        // The remote fetch runs whenever a config URL is set.
        val isFetchEnabled: Boolean
            get() = host.isNotEmpty()

        val decodeKey: String
            get() = key

        // "am" ad ids must start with the publisher id of the AdMob app key.
        val configPrefix: String
            get() = admob

        // Test mode swaps the configured ad ids for the test ids.
        val parserOption: Boolean
            get() = test

        fun setAppKey(appKey: String): AdInitConfig {
            key = appKey
            return this
        }

        fun setHostUrl(url: String): AdInitConfig {
            host = url
            return this
        }

        fun setDebug(debug: Boolean): AdInitConfig {
            debugOn = debug
            return this
        }

        fun setChannelType(type: Int): AdInitConfig {
            channel = type
            return this
        }

        fun setTestMode(testMode: Boolean): AdInitConfig {
            test = testMode
            return this
        }

        fun setPangleKey(k: String): AdInitConfig {
            pangle = k
            return this
        }

        fun setAdmobKey(k: String): AdInitConfig {
            admob = k
            return this
        }
    }

    /** The parsed placements and the load timeout. */
    class AdsConfigCache {
        private var places: List<AdConfigItem> = emptyList()
        private var loadTimeout = -1

        val placements: List<AdConfigItem>
            get() = places
        val timeout: Int
            get() = loadTimeout

        fun setPlacements(list: List<AdConfigItem>) {
            places = list
        }

        fun setTimeout(t: Int) {
            loadTimeout = t
        }
    }

    private val application = app
    var adInitConfig = AdInitConfig()
        private set
    val adsConfigCache = AdsConfigCache()
    private var initialized = false
    private var adCache: AdScene? = null
    val logs: MutableList<String> = ArrayList()

    fun initAdSdks(config: AdInitConfig) {
        adInitConfig = config
        MobileAds.initialize(application)
        TTAdSdk.init(application, TTAdConfig.Builder().appId(config.pangleKey).build())
        // The shipped or cached config serves at once; a fetched one replaces it when it arrives.
        loadAd()
        initialized = true
        if (config.isFetchEnabled) {
            RemoteConfigTask(RemoteConfigTask.ConfigResult()) { }.execute(config.debug)
        }
        application.sendEmptyMessage(dalnerex.ad.R.id.msg_ad_sdk_init_finish)
    }

    fun isInitialized(): Boolean = initialized

    /** Parses the last fetched config, or the config shipped in assets when none was fetched. */
    fun loadAd() {
        val cached = Prefs.get("COF_KEY", "")
        val json: ByteArray = if (cached.isNotEmpty()) {
            CprUtils.decode(CipherUtils.decrypt(cached, adInitConfig.appKey), adInitConfig.decodeKey)
        } else {
            AssetReader.getAdAssetsFileContent(application).toByteArray(Charsets.UTF_8)
        }
        val parser = AdConfigParser()
        parser.configPrefix = adInitConfig.configPrefix
        parser.parse(json, adInitConfig.parserOption)
        for (placement in parser.places) {
            placement.setSource("organic")
        }
        adsConfigCache.setPlacements(parser.places)
        adsConfigCache.setTimeout(parser.timeout)
    }

    /** The placement with this id, or a closed empty one when the config has none. */
    fun placeById(id: Long): AdConfigItem {
        return adsConfigCache.placements.firstOrNull { it.id == id } ?: AdConfigItem(id)
    }

    /** The placement titled with this type, which is the name of the scene asking for it. */
    fun placeByType(type: String): AdConfigItem {
        return adsConfigCache.placements.firstOrNull { it.title == type } ?: AdConfigItem(0L)
    }

    fun addLog(line: String) {
        logs.add(line)
    }

    fun postMessageEvent(event: MessageEvent) {
        application.sendMessage(event)
    }

    fun getAdCache(): AdScene? = adCache

    fun setAdCache(scene: AdScene) {
        adCache = scene
    }

    fun clearAdCache() {
        adCache = null
    }
}
