/*
 * Base Android Application that starts an ad-focused app: it initializes components, registers ad
 * modules, fetches a remote config, reads the Play install referrer and wires Adjust and Firebase
 * sign-in. onCreate drives one fixed order, preInit then initMApplication then
 * fetchInstallReferrer, and later steps rely on state set by earlier ones (processSlot,
 * beanManager). Results of background work arrive through MessageBus events that a coroutine loop
 * routes into handleGlobalMessage. Persistent flags and timestamps live in Prefs under keys shared
 * across methods, such as "gp_ref", "fetch_record" and "submit_ref". Subclasses supply the keys,
 * URLs, modules and event handlers through the abstract and open hooks.
 */
package ultra.ads

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.text.format.DateUtils
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.AppOpenManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import cor.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class BaseApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: BaseApplication

        /**
         * Returns the instance assigned in onCreate; because it is lateinit, a call before
         * onCreate runs throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): BaseApplication {
            return instance
        }
    }

    abstract fun getAppKey(): String

    @Volatile
    private var startTime: Long = 0L
    lateinit var beanManager: BeanManager
    private var initialized = false
    private var ready = false
    private var appConfig = ""
    var referrer = ""
    val moduleNames: ArrayList<String> = arrayListOf()

    private var scope: CoroutineScope? = null

    var modules: ArrayList<ModuleEntry> = arrayListOf()

    private val activities: ArrayList<AppCompatActivity> = arrayListOf()
    lateinit var appOpenManager: AppOpenManager
        private set

    /**
     * Derived from the package name hash in the range -49..49 because hashCode can be negative,
     * e.g. a hash of 123 gives 23 and -123 gives -23.
     */
    var processSlot: Int = 0
        private set
    private var fetching: Boolean = false
    private var currentUser: FirebaseUser? = null

    /**
     * Must run before initMApplication, since fetchAppConfig unscrambles the URL with processSlot,
     * which would still be 0 here otherwise.
     */
    protected open fun preInit() {
        initComponents()
        computeProcessSlot()
    }

    open fun isOrganic(): Boolean {
        val clazz = Prefs.get("cl", "")
        return clazz == "organic"
    }

    fun isReady(): Boolean {
        return ready
    }

    fun isSubscribed(): Boolean {
        val b = Prefs.get("SUBS_ON", false)
        return b
    }

    fun setSubscribed(on: Boolean) {
        Prefs.put("SUBS_ON", on)
    }

    open fun runTask(corTaskSign: CorTaskSign) {
        corTaskSign.execute()
    }

    fun addActivity(activity: AppCompatActivity) {
        activities.add(activity)
    }

    fun removeActivity(activity: AppCompatActivity) {
        activities.remove(activity)
    }

    private fun computeProcessSlot() {
        processSlot = packageName.hashCode() % 50
    }

    private fun initComponents() {
        ComponentInitializer.getInstance(this).initialize()
    }

    /**
     * The fetching flag stops a second request while one is in flight, but that case falls into
     * the else branch and calls onConfigUnavailable just like a refused fetch. The flag is cleared
     * in the callback whatever the result code; only code 0 stores referrer data and hands the ad
     * content to onAppConfigFetched.
     */
    @Throws(Exception::class)
    fun fetchAppConfig() {
        if (shouldFetchConfig() && !fetching) {
            fetching = true
            ConfigFetchTask(ConfigStore()) { it ->
                fetching = false
                val store = it as ConfigStore

                if (store.code == 0) {
                    // Elapsed time since the start stamp that is written right after execute is
                    // called below.
                    val costMs =
                        System.currentTimeMillis() - Prefs.get("fetch_start_time", 0L)
                    val content = StringBuilder()
                        .append("AppConfigFetch : success")
                        .append(" , use ")
                        .append(costMs)
                        .append(" ms")
                    saveReferrerJson(store.appConfig)
                    onAppConfigFetched(store.adContent)
                }

            }.execute(unscrambleConfig(getConfigUrl()))
            Prefs.put("fetch_start_time", System.currentTimeMillis())
        } else {
            onConfigUnavailable()
        }
    }


    /**
     * 处理GlobalMessage
     */
    fun handleGlobalMessage(event: MessageEvent) {
        if (event is AppMessage) {
            if (event.what == R.id.msg_sign_in_success) {
                val idToken = event.data as String
                signInWithGoogle(idToken)
                return
            }

            if (event.what == R.id.msg_config_ad_data_fill) {
                registerModules()
                return
            }

            onSignInEvent(event)
        } else if (event is AppEvent) {
            onAppEvent(event)
        } else {
            AdLogger.log("handleGlobalMessage", "application only handle global message.")
        }
    }

    @Throws(Exception::class)
    protected open fun initMApplication() {
        startTime = System.currentTimeMillis()
        // beanManager must exist before registerModules, because getModuleManager reads its
        // moduleManager.
        beanManager = createBeanManager()
        appOpenManager = AppOpenManager(this)

        registerModules()

        if (FeatureFlags.isEnabled()) {
            fetchAppConfig()
        }

        initSdk()
        // Hand every message event from the bus to handleGlobalMessage; no keys means no key filter
        val keys = emptyArray<String>()
        // This loop keeps collecting for as long as the bus channel stays open, so it is the
        // single route from posted events to handleGlobalMessage.
        EventScope().launch {
            for (item in MessageBus.bus().channel()) {
                if (item.event is MessageEvent) {
                    if (keys.isEmpty() || item.key in keys) {
                        handleGlobalMessage(item.event as MessageEvent)
                    }
                }
            }
        }

        registerPackageReceiver()

        // Adjust failures are logged and swallowed so they cannot abort onCreate and leave the app
        // marked uninitialized.
        try {
            initAdjust()
        } catch (e: Exception) {
            AdLogger.logError("init error", "check adjust sdk implementation.")
        }

    }

    open fun isSandbox(): Boolean {
        return false
    }

    fun initAdjust() {
        // An empty token, the default from getAdjustToken, skips Adjust entirely.
        if (getAdjustToken().isEmpty()) return
        val env = if (isSandbox()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, getAdjustToken(), env)

        config.setOnAttributionChangedListener { AdLogger.log("attribution", it.campaign) }

        if (isSandbox()) {
            config.setLogLevel(LogLevel.VERBOSE)
        }

        Adjust.onCreate(config)
    }

    /**
     * It never writes fetch_record itself; recordFetchTime must be called for the hour window to
     * apply, e.g. recorded at 10:00 means a call at 10:59 is skipped and one at 11:00 fetches.
     */
    fun fetchIfStale() {
        val lastTime = Prefs.get("fetch_record", 0L)
        // A stored 0 means no fetch was ever recorded, so it fetches at once.
        if (lastTime == 0L || System.currentTimeMillis() - lastTime >= DateUtils.HOUR_IN_MILLIS) {
            fetchRemoteData()
        }
    }

    fun fetchInstallReferrer() {
        // The referrer service is queried only while gp_ref is empty; since saveReferrerJson can
        // also fill gp_ref, a stored config value skips the query on later launches.
        val stored = Prefs.get("gp_ref", "")

        if (TextUtils.isEmpty(stored)) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // On any response other than OK nothing is stored and onReferrerReady is
                    // not called.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            val ref = referrerClient.installReferrer.installReferrer
                            val installBeginTimestamp = referrerClient.installReferrer.installBeginTimestampServerSeconds
                            val referrerClickTimestamp = referrerClient.installReferrer.referrerClickTimestampServerSeconds

                            Prefs.put("gp_ref", ref)
                            // Both timestamps are stored as server-side seconds, as the library
                            // reports them.
                            Prefs.put("gp_install_time", installBeginTimestamp)
                            Prefs.put("gp_click_time", referrerClickTimestamp)

                            referrerClient.endConnection()
                            onReferrerReady()
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            referrerClient.endConnection()
                        }
                    } else {
                        referrerClient.endConnection()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } else {
            // A stored referrer still triggers submission, which submitReferrerOnce limits to one
            // success.
            onReferrerReady()
        }
    }

    fun onReferrerReady() {
        submitReferrerOnce()
    }

    open fun getSubmitSource(): String {
        return ""
    }

    protected open fun getAdjustToken(): String {
        return ""
    }

    abstract fun fetchRemoteData()
    abstract fun onConfigUnavailable()

    fun sendEmptyMessage(i: Int) {
        MessageBus.post(MessageEvent(i))
    }

    /**
     * The wait runs in getScope, then the post is handed to the default scope on the secondary
     * provider; the log line runs after that launch, not after the post completes.
     */
    fun sendEmptyMessageDelayed(i: Int, delay: Long) {
        getScope().launch {
            delay(delay)
            CoroutineScopes.defaultScope().launch(Providers.secondary) {
                val msg = MessageEvent(i)
                MessageBus.post(msg)
            }

            AdLogger.log("delay", "application send empty msg delay")
        }
    }

    fun sendMessage(messageEvent: MessageEvent) {
        MessageBus.post(messageEvent)
    }

    fun sendMessageDelay(messageEvent: MessageEvent, delay: Long) {
        getScope().launch(Providers.secondary) {
            delay(delay)
            CoroutineScopes.defaultScope().launch(Providers.secondary) {
                MessageBus.post(messageEvent)
            }
            AdLogger.log("delay", "application send msg delay")
        }
    }

    /**
     * The scope is created on first use with the primary provider and reused by every later
     * delayed send.
     */
    fun getScope(): CoroutineScope {
        return scope ?: CoroutineScopes.createScope(Providers.primary).also {
            scope = it
        }
    }

    fun createBeanManager(): BeanManager {
        return BeanManager(this)
    }

    abstract fun onAppConfigFetched(config: String)
    abstract fun createModules(): ArrayList<ModuleItem>

    /**
     * Each item is registered under its own key; this runs at startup and again on the ad-data
     * message.
     */
    fun registerModules() {
        val mm = getModuleManager()
        for (item in createModules()) {
            mm.register(item.key, item)
        }
    }

    fun getModuleManager(): ModuleManager {
        return beanManager.moduleManager
    }

    @Throws(Exception::class)
    abstract fun shouldFetchConfig(): Boolean
    abstract fun getConfigUrl(): String

    fun getModule(moduleMark: String): BaseAdModule {
        return getModuleManager().getModule(moduleMark)
    }

    fun recordFetchTime() {
        Prefs.put("fetch_record", System.currentTimeMillis())
    }

    open fun shouldRegisterPackageReceiver(): Boolean {
        return false
    }

    /**
     * When enabled, it listens for package add, remove and replace broadcasts and runs
     * PackageSyncTask once with an empty argument.
     */
    fun registerPackageReceiver() {
        if (!shouldRegisterPackageReceiver()) return

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")

        val receiver = PackageChangeReceiver()
        registerReceiver(receiver, filter)

        PackageSyncTask(LoadResult()) { }.execute("")
    }

    // Base64-decodes the string and shifts every character back by processSlot
    fun unscrambleConfig(str: String): String {
        val bytes = Base64Utils.decode(str)
        val sqi = String(bytes, Charsets.UTF_8)
        val sqi2 = StringBuilder()
        for (i in sqi.indices) {
            val chat = sqi[i]
            val shifted = chat.plus(-processSlot)
            sqi2.append(shifted)
        }

        return sqi2.toString()
    }

    /**
     * submit_ref is set only on a code 0 response, so a failed submission is attempted again the
     * next time onReferrerReady is called.
     */
    fun submitReferrerOnce() {
        val submitted = Prefs.get("submit_ref", false)
        if (!submitted) {

            ReferrerSubmitTask(LoadResult()) { it ->
                if (it.code == 0) {
                    Prefs.put("submit_ref", true)
                    onSubmitted()
                }
            }.execute(getSubmitSource())
        }
    }

    fun onSubmitted() {
    }

    /**
     * When both fields are present the second write wins, so aff_callback replaces the other value
     * in gp_ref; text that is not valid JSON makes the JSONObject constructor throw inside the
     * fetch callback.
     */
    private fun saveReferrerJson(s: String) {
        if (s.isEmpty()) return
        val jo = JSONObject(s)
        val pangleId = jo.optString("pangle_id", "")
        val affCallbackUrl = jo.optString("aff_callback", "")
        if (pangleId.isNotEmpty()) {
            Prefs.put("gp_ref", pangleId)
        }

        if (affCallbackUrl.isNotEmpty()) {
            Prefs.put("gp_ref", affCallbackUrl)
        }
    }

    /// Firebase sign-in with a Google ID token
    private fun signInWithGoogle(idToken: String?) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        auth.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // currentUser is only updated on success; a failed sign-in keeps the previous
                    // value.
                    currentUser = auth.currentUser
                }
            }
    }

    abstract fun onSignInEvent(message: AppMessage)

    abstract fun onAppEvent(event: AppEvent)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigChangedHook()
    }

    fun onConfigChangedHook() {
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Processes other than the main one get their own WebView data directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }

            // instance is set before preInit so getInstance works during the remaining setup.
            instance = this
            preInit()
            initMApplication()
            fetchInstallReferrer()
            initialized = true
        } catch (e: Exception) {
            e.printStackTrace()
            initialized = false
        }
    }

    @Throws(Exception::class)
    abstract fun initSdk()
}
