/*
 * Serves as the application object that ties startup, phone-call handling and in-app messages
 * together. onCreate runs the base setup only when StartupGate allows it. initMApplication then
 * registers a call-state listener if both phone permissions are granted, records the first start
 * time, builds the store and manager, derives referrer from an encoded string and queries the
 * subscription. createModules supplies three named modules, which the adModule, callerModule and
 * wallpaperModule getters later look up by the same names and cast. Messages arriving through
 * onSignInEvent and onAppEvent drive the flash controller, theme changes and activity launches.
 */
package com

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.telecom.Call
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.multidex.MultiDex
import com.priroro.DialerActivity
import com.priroro.LinkContactsActivity
import com.priroro.OpenActivity
import com.priroro.SplashActivity
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AdsInitModule
import ultra.ads.AppEvent
import ultra.ads.AppManager
import ultra.ads.AppMessage
import ultra.ads.Base64Util
import ultra.ads.BaseApplication
import ultra.ads.BillingCallback
import ultra.ads.BillingConnection
import ultra.ads.BillingHelper
import ultra.ads.CallStateListener
import ultra.ads.CallerModule
import ultra.ads.Callback
import ultra.ads.CharsetUtil
import ultra.ads.CorTaskSign
import ultra.ads.ContentServerSetting
import ultra.ads.EventLogger
import ultra.ads.FavoriteStore
import ultra.ads.MessageEvent
import ultra.ads.MiuiUtils
import ultra.ads.ModuleItem
import ultra.ads.Prefs
import ultra.ads.StartupGate
import ultra.ads.WallpaperModule

@SuppressLint("StaticFieldLeak")
class UcpApplication : BaseApplication(), Callback<Any> {

    private val pendingObjects: MutableList<Any> =
        ArrayList()
    /**
     * Holds the one registered listener; a non-null value makes registerPhoneStateListener return
     * early, so repeated calls register at most once.
     */
    private var phoneStateListener: CallStateListener? = null

    /**
     * Assigned in initMApplication; reading it earlier, as the msg_apply_custom_theme branch does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appStorageManager: FavoriteStore

    lateinit var appManager: AppManager

    var call: Call? = null

    fun registerPhoneStateListener() {
        if (phoneStateListener != null) {
            return
        }
        phoneStateListener = CallStateListener()
        // In the shown code this runs only from initMApplication, after both READ_PHONE_STATE and
        // CALL_PHONE are confirmed.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.listen(
            phoneStateListener,
            PhoneStateListener.LISTEN_CALL_STATE
        )
    }

    fun toggleCallerMode() {
        // Flips CALLER_MODE between 1 and 2: an unset value reads as 1 and becomes 2, and any
        // value other than 2, such as 0 or 3, also becomes 2.
        val mode = Prefs.get("CALLER_MODE", 1)
        val newMode = if (mode != 2) 2 else 1
        Prefs.put("CALLER_MODE", newMode)
    }

    @Throws(Exception::class)
    override fun initMApplication() {
        super.initMApplication()
        if (MiuiUtils.hasPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            )
            && MiuiUtils.hasPermission(
                this,
                Manifest.permission.CALL_PHONE
            )
        ) {
            registerPhoneStateListener()
        }
        // The time is written only while the stored value is still the default 0, so later
        // launches keep the first one that daysSinceFirstStart measures from.
        val appStartTime = Prefs.get("APP_FIRST_START_TIME", 0L)
        if (appStartTime == 0L) {
            Prefs.put(
                "APP_FIRST_START_TIME",
                System.currentTimeMillis()
            )
        }

        appStorageManager = FavoriteStore()

        appManager = AppManager()
        // Sets referrer, which getBaseUrl passes on, so it must run before any base URL is built.
        initResDomain()
        checkSubscription()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the base context exists when the extra dex files
        // are loaded.
        MultiDex.install(this)
    }

    override fun shouldFetchConfig(): Boolean {
        return false
    }

    override fun onConfigUnavailable() {
        // Builds the ad settings from the fixed app key, the decoded cloudUrl and a channel type
        // equal to the negated processSlot, so slot 1 gives -1, then hands them to the module
        // looked up by name.
        val module = adModule
        val config = AdsInitModule.AdInitConfig()
            .setAppKey("ucp_0518")
            .setHostUrl(cloudUrl)
            .setDebug(true)
            .setChannelType(-1 * processSlot)
            .setTestMode(false)
            .setPangleKey("0000000")
            .setAdmobKey("ca-app-pub-0000000000000000~0000000000")
        module.initAdSdks(config)
    }

    override fun fetchRemoteData() {
    }

    override fun onAppEvent(event: AppEvent) {
        // Only the flash option is handled; a CameraAccessException is printed instead of
        // rethrown, so the event handler returns normally.
        if (event.what == R.id.msg_charge_option_flash) {
            try {
                callerModule.flashController().flash()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    override fun onError(errorMessage: String) {
    }

    override fun onResult(result: Any) {
    }

    override fun onSignInEvent(message: AppMessage) {
        // Dispatches on the message id; ids without a branch are ignored.
        when (message.what) {

            R.id.msg_call_state_offhook -> {
                callerModule.flashController().stop()
            }

            R.id.msg_caller_develop_mode_enable -> {
                Prefs.put("develop_mode", true)
            }

            // Unlike offhook, idle also resets PHONE_STATE to 0 before stopping the flash.
            R.id.msg_call_state_idle -> {
                Prefs.put("PHONE_STATE", 0)
                callerModule.flashController().stop()
            }

            R.id.msg_base_app_on_start -> {
                EventLogger.getInstance(this).log("L_HOT_START")

                val splashShowing = SplashActivity.isShowing()
                val dialerShowing = DialerActivity.isShowing()

                // Opening on a hot start is skipped while the splash or dialer screen is already
                // showing, so neither gets covered by OpenActivity.
                if (!splashShowing && !dialerShowing) {
                    val openIntent = Intent(this, OpenActivity::class.java)
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(openIntent)
                }
            }

            R.id.msg_apply_custom_theme -> {
                // message.data must be a Long here, or the cast throws ClassCastException; the
                // same data is then forwarded as msg_update_theme.
                appStorageManager.currentThemeId = message.data as Long
                val event = MessageEvent()
                event.what = R.id.msg_update_theme
                event.data = message.data
                sendMessage(event)
            }

            R.id.msg_push_and_set_phone_number -> {
                val phoneNumber = message.data as String
            }

            R.id.msg_charge_option_flash -> {
                try {
                    callerModule.flashController().flash()
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }

            R.id.msg_jump_set_contact_ui -> {
                val setIntent = Intent(
                    this,
                    LinkContactsActivity::class.java
                )
                // As above, data must be a Long theme id; the theme found for it is put in the
                // intent extra.
                val theme = callerModule.themeRepository.getTheme(message.data as Long)
                setIntent.putExtra("EXTRA_KEY_THEME", theme)
                setIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(setIntent)
            }
        }
    }

    /**
     * Recomputed on every read from the Base64 constant, so the result follows processSlot at the
     * time of the call; with slot 0 it is the decoded text unchanged.
     */
    val cloudUrl: String
        get() {
            val encoded = "Ym5uam00KSlvZm5sWyddaihtLShvbSdfW21uJysoW2dbdGloW3FtKF1pZylvZm5sWylvXWpZKi8rMg=="
            val decodedBytes = Base64Util.decode(encoded)
            val cloudUrl = String(decodedBytes, CharsetUtil.DEFAULT)
            val modifiedUrl = StringBuilder()
            // Shifts every decoded character down by the process slot
            for (i in 0 until cloudUrl.length) {
                val newCharCode = cloudUrl[i].code - 1 * processSlot
                modifiedUrl.append(Char(newCharCode))
            }
            return modifiedUrl.toString()
        }

    override fun onCreate() {
        // When the gate refuses, super.onCreate is skipped, so the base creation path does not run
        // in this process.
        if (StartupGate.isAllowed()) {
            super.onCreate()
        }
    }

    /** Base of the theme media URLs: the res domain, unless the base-URL setting is set. */
    fun getBaseUrl(): String = ContentServerSetting.baseUrl(referrer)

    /** Base of the wallpaper URLs: the cloud URL, unless the base-URL setting is set. */
    fun getServerUrl(): String = ContentServerSetting.serverUrl(cloudUrl)

    /**
     * Decodes and shifts the same way as cloudUrl, but stores the result in referrer once instead
     * of recomputing it on each read.
     */
    fun initResDomain() {
        val encoded = "Ym5uam00KSltbltuY10ob2ZmZm5sW20obWNuXyk="
        val decodedBytes = Base64Util.decode(encoded)
        val referrer = String(decodedBytes, CharsetUtil.DEFAULT)
        val modifiedReferrer = StringBuilder()
        // Shifts every decoded character down by the process slot
        for (i in 0 until referrer.length) {
            val newCharCode = referrer[i].code - 1 * processSlot
            modifiedReferrer.append(Char(newCharCode))
        }
        val newReferrer = modifiedReferrer.toString()
        this.referrer = newReferrer
    }

    override fun initSdk() {}

    override fun getConfigUrl(): String {
        // Returns the same encoded constant that cloudUrl starts from, without decoding or
        // shifting it.
        return "Ym5uam00KSlvZm5sWyddaihtLShvbSdfW21uJysoW2dbdGloW3FtKF1pZylvZm5sWylvXWpZKi8rMg=="
    }

    override fun getAppKey(): String {
        return "ucp_0518"
    }

    override fun onAppConfigFetched(config: String) {}

    /**
     * Each read looks the module up by the name used in createModules and casts it; a result of
     * another type fails the cast.
     */
    val adModule: AdsInitModule
        get() = getModule("ad_module") as AdsInitModule
    val callerModule: CallerModule
        get() = getModule("caller_module") as CallerModule

    // Counts whole days since the first start
    val daysSinceFirstStart: Int
        get() {
            val currentTime = System.currentTimeMillis()
            val appStartTime = Prefs.get("APP_FIRST_START_TIME", 0L)
            var daysSinceInstallation = 0
            if (appStartTime > 0) {
                val timeDifference = currentTime - appStartTime
                // 1000 * 60 * 60 * 24 = 86,400,000 ms, so 20 hours since first start gives
                // 72,000,000 / 86,400,000 = 0. The division is on Long. A clock set earlier than
                // the stored time gives a negative count, and an unset time gives 0.
                daysSinceInstallation = (timeDifference / (1000 * 60 * 60 * 24)).toInt()
            }
            return daysSinceInstallation
        }

    /**
     * The names here must match the keys the module getters pass to getModule; each module is
     * created disabled.
     */
    override fun createModules(): ArrayList<ModuleItem> {
        val moduleList = ArrayList<ModuleItem>()

        val adModule = ModuleItem("ad_module", AdsInitModule(this, "ad_module"))
        adModule.setEnabled(false)

        val callerModule = ModuleItem("caller_module", CallerModule(this, "caller_module"))
        callerModule.setEnabled(false)

        val wallpaperModule = ModuleItem("wallpaper_module", WallpaperModule(this, "wallpaper_module"))
        wallpaperModule.setEnabled(false)
        moduleList.add(adModule)
        moduleList.add(callerModule)
        moduleList.add(wallpaperModule)
        return moduleList
    }

    val wallpaperModule: WallpaperModule
        get() = getModule("wallpaper_module") as WallpaperModule

    fun checkSubscription() {
        // Among these callbacks only onSubscriptionResult acts: it stores the flag, sends
        // msg_app_subscription_on only when true, then calls onSubscriptionComplete in either
        // case.
        BillingHelper.querySubscription(object : BillingCallback {
            override fun onBillingCanceled() {
            }

            override fun onBillingFinished() {
            }

            override fun onResponseCode(code: Int) {
            }

            override fun onBillingClientReady(billingClient: BillingConnection) {
            }

            override fun onSubscriptionResult(b: Boolean) {
                setSubscribed(b)
                if (b) {
                    sendEmptyMessage(R.id.msg_app_subscription_on)
                }
                onSubscriptionComplete()
            }

            override fun onBillingStarted() {
            }
        })
    }

    fun onSubscriptionComplete() {}

    val isAdFree: Boolean
        get() = false

    val isDefaultDialer: Boolean
        get() {
            // The !! throws if the service is unavailable; the result is true only when the
            // system's default dialer package is this app's package.
            val systemService = getSystemService(TelecomManager::class.java)!!
            return systemService.defaultDialerPackage == this.packageName
        }

    override fun runTask(corTaskSign: CorTaskSign) {
        // Calls execute directly, on the calling thread, instead of scheduling it.
        corTaskSign.execute()
    }

    companion object {
        @JvmStatic
        fun getInstance(): UcpApplication {
            // The cast holds only when the running application object is this class; otherwise it
            // throws.
            return BaseApplication.getInstance() as UcpApplication
        }
    }
}
