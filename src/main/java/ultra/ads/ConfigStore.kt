package ultra.ads

/**
 * Result of the app-config fetch: the result code, the app config ("cor_cfg") in [appConfig] and
 * the ad config ("cor_ads") in [adContent].
 */
class ConfigStore : LoadResult() {
    var appConfig: String = ""
        private set
    var adContent: String = ""
        private set
    private var rawData = ""
    private var version = 0

    /** The result code is also the job status, so CorJob completes on code 0 and fails on 1. */
    fun setResultCode(resultCode: Int) {
        code = resultCode
        status = resultCode
    }

    fun setRawData(data: String) {
        rawData = data
    }

    fun setAdConfig(config: String) {
        adContent = config
    }

    fun setCoreConfig(config: String) {
        appConfig = config
    }

    fun setVersion(v: Int) {
        version = v
    }
}
