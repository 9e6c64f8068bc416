/*
 * Application subclass that runs the app's startup and then routes app-wide events. onCreate sets
 * a string shift and runs the base startup only when SdkGate allows it. onInitialized starts the
 * call-state listener when both phone permissions are held, records the first-start time, builds
 * the content and resource stores, restores the upgrade flag, and configures and loads the main
 * module. The three modules from createModules are looked up by key through getModule, and onEvent
 * and onDataMessage dispatch on message ids to theme, torch, download and service actions. Billing
 * results feed handlePurchase, which sets the upgrade flag kept in preferences.
 */
package com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.telecom.Call;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.android.billingclient.api.Purchase;
import com.kochava.base.Tracker;
import com.priroro.DialerActivity;
import com.priroro.OpenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;
import ultra.ads.AcknowledgeListener;
import ultra.ads.AttributionListener;
import ultra.ads.AppConfig;
import ultra.ads.AppContext;
import ultra.ads.AppEvent;
import ultra.ads.AppState;
import ultra.ads.BillingManager;
import ultra.ads.BillingParams;
import ultra.ads.BillingResult;
import ultra.ads.Callbacks;
import ultra.ads.CorTaskSign;
import ultra.ads.ClickEvent;
import ultra.ads.Clock;
import ultra.ads.ContentStore;
import ultra.ads.DataMessageEvent;
import ultra.ads.DownloadRecord;
import ultra.ads.EntranceType;
import ultra.ads.Feature;
import ultra.ads.Analytics;
import ultra.ads.LoadListener;
import ultra.ads.MainModule;
import ultra.ads.ModuleEntry;
import ultra.ads.ModuleLoader;
import ultra.ads.PermissionHelper;
import ultra.ads.PrefsStore;
import ultra.ads.PurchasesListener;
import ultra.ads.ResourceSession;
import ultra.ads.ResourceStore;
import ultra.ads.SdkGate;
import ultra.ads.StringDecoder;
import ultra.ads.ThemeActivity;
import ultra.ads.UcpService;
import ultra.ads.Unscrambler;
import ultra.ads.WallpaperModule;
import ultra.ads.CallStateListener;

@SuppressLint("StaticFieldLeak")
public class UcpApplication extends AppContext implements PurchasesListener, AcknowledgeListener, Callbacks.Listener, LoadListener {

    /**
     * setUpgrade keeps this field, the stored APP_UPGRADE value and both modules in step; writing
     * the public field directly updates none of the other three.
     */
    public boolean upgrade=false;

    /**
     * Set once by startPhoneListener; a non-null value stops it from creating and registering a
     * second listener.
     */
    public CallStateListener callStateListener;
    public Call call;

    public UcpService ucpService;
    public ContentStore contentStore;
    public ResourceStore resourceStore;

    public BillingManager billingManager;



    /**
     * Casts what AppContext.get returns, so this throws ClassCastException if that object is any
     * other subclass.
     */
    public static UcpApplication getInstance() {
        return (UcpApplication) AppContext.get();
    }

    @Override
    public void onBillingCheck(BillingResult billingResult) {


    }


    @Override
    public AppConfig createConfig() {
        return new AppConfig(this);
    }

    /**
     * Flips CALLER_MODE between 1 and 2: any stored value other than 2, including the default 1
     * when unset, becomes 2, and 2 becomes 1.
     */
    public void toggleCallerMode() {
        int toggleMode = PrefsStore.get("CALLER_MODE", 1);
        PrefsStore.put("CALLER_MODE", toggleMode != 2 ? 2 : 1);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install follows super.attachBaseContext so the base context exists when the
        // extra dex files are loaded.
        MultiDex.install(this);
    }


    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void setBilling(BillingManager iabHelperManager) {
        // checkPurchases also replaces this reference, even with null.
        this.billingManager = iabHelperManager;
    }

    @Override
    public void onTask(CorTaskSign corTaskSign) {
        // Each task is executed as soon as it arrives, with no queuing in this class.
        corTaskSign.execute();
    }

    @Override
    public void onReady() {

    }

    @Override
    public ArrayList<ModuleEntry> createModules() {
        // These keys are the ones getMainModule, getResourceSession and getWallpaperModule look
        // up, so renaming one here breaks its getter.
        ArrayList<ModuleEntry> moduleEntries = new ArrayList<ModuleEntry>();

        ModuleEntry mainModuleEntry = new ModuleEntry("in_md", new MainModule(this, "in_md"));
        // None of the three starts on its own; the main module is started by the ModuleLoader in
        // onInitialized.
        mainModuleEntry.setAutoStart(false);
        moduleEntries.add(mainModuleEntry);

        ModuleEntry resourceModuleEntry = new ModuleEntry("caller_module",new ResourceSession(this,"caller_module"));
        resourceModuleEntry.setAutoStart(false);
        moduleEntries.add(resourceModuleEntry);

        ModuleEntry moduleWallpaper = new ModuleEntry("wallpaper_module", new WallpaperModule(this, "wallpaper_module"));
        moduleWallpaper.setAutoStart(false);
        moduleEntries.add(moduleWallpaper);

        return moduleEntries;
    }




    @Override
    public void onCreate() {
        // The shift is set before the gate check, so it holds even when the gate refuses and
        // super.onCreate is skipped entirely.
        StringDecoder.setShift(-26);
        if (SdkGate.shouldInit()) {
            super.onCreate();
        }
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onError(String message) {

    }


    @Override
    public void onDataMessage(DataMessageEvent msg) {



        // Ids mp and mq, and the mg, me and m1 group below, are accepted but do nothing.
        if (msg.getId() == R.id.mp || msg.getId() == R.id.mq) {



        } else if (msg.getId() == R.id.o2) {


            // Charging is only switched on here, never off: a missing or disabled feature leaves
            // the main module's setting as it was.
            Feature feature = EntranceType.FUNCTION_CHARGING.getHandler().getFeature();

            if (feature != null)
                if (feature.isEnabled()) {
                    getMainModule().setChargingEnabled(true);
                }


        } else if (msg.getId() == R.id.mg || msg.getId() == R.id.me || msg.getId() == R.id.m1) {


        } else if (msg.getId() == R.id.mm) {

            // The payload must be a String theme id; any other type throws ClassCastException.
            selectTheme((String) msg.getData());
        } else if (msg.getId() == R.id.o3) {
            // A camera failure is printed and swallowed, so message handling returns normally.
            try {
                getResourceSession().getTorch().start();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onEvent(AppEvent msg) {


        if (msg.getId() == R.id.nq) {


            // develop_mode is only ever set to true in this class, never cleared.
            PrefsStore.put("develop_mode",true);


            return;
        } else if (msg.getId() == R.id.n9 || msg.getId() == R.id.nd) {

        } else if (msg.getId() == R.id.nc) {




            // Logged on every such event, even when no activity is launched below.
            Analytics.getInstance(this).log("L_HOT_START");

            // OpenActivity starts only when neither the app nor the dialer screen is active.
            // NEW_TASK is required because the context here is the Application, not an Activity.
            if (!AppState.active && !DialerActivity.active) {
                Intent urlMain = new Intent(this, OpenActivity.class);
                urlMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(urlMain);
            }


        } else if (msg.getId() == R.id.nj) {

            // PHONE_STATE is reset to 0 only when no service is held; either way the torch is
            // stopped afterwards.
            if (ucpService!=null) {
                ucpService.close();
            }else
            PrefsStore.put("PHONE_STATE", 0);

            getResourceSession().getTorch().stop();


        } else if (msg.getId() == R.id.nn) {


            // Same as the nj branch, but PHONE_STATE is left untouched.
            if (ucpService!=null) {
                ucpService.close();
            }


            getResourceSession().getTorch().stop();

        } else if (msg.getId() == R.id.no || msg.getId() == R.id.ni) {



        } else if (msg.getId() == R.id.nm) {

            // The String payload is recorded as a download of type 2.
            recordDownload((String) msg.getData(), 2);

        } else if (msg.getId() == R.id.na) {


            // The payload must be a Long. It is added to the content store and then forwarded
            // unchanged in a ClickEvent with id ph.
            getContentStore().add( (Long) msg.getData() );


            ClickEvent ce = new ClickEvent();
            ce.setId(R.id.ph);

            ce.setData(msg.getData());
            post(ce);




        } else if (msg.getId() == R.id.oo) {



            Intent intent = new Intent(this, ThemeActivity.class);

            // The Long payload is unboxed to look up the theme, so a null payload throws
            // NullPointerException here.
            intent.putExtra("EXTRA_KEY_THEME", getResourceSession().getThemes().get(((Long) msg.getData()).longValue()));


            // NEW_TASK is needed because the activity is started from the Application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);



        } else if (msg.getId() == R.id.nk || msg.getId() == R.id.nl)

        {



        } else if (msg.getId() == R.id.ou) {
            String e = (String) msg.getData();

            if (ucpService!=null) {
                // The String payload reaches the service only when one is held; otherwise it is
                // dropped.
                ucpService.setState(e);
            }




        } else if (msg.getId() == R.id.o4)
        {
            // startPhoneListener returns early when a listener already exists, so repeats of this
            // event have no effect.
            startPhoneListener();
        } else if (msg.getId() == R.id.mm) {

            selectTheme((String) msg.getData());
        } else if (msg.getId() == R.id.o3) {
            try {
                getResourceSession().getTorch().start();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

    }



    @Override
    public void onInitialized() {
        super.onInitialized();



        // The call-state listener starts here only when both READ_PHONE_STATE and CALL_PHONE are
        // granted; otherwise it waits for the o4 event.
        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE) &&
                PermissionHelper.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            startPhoneListener();
        }





        // The first-start time is written once: a stored 0, including the unset default, is
        // replaced by now, and later starts keep the original value that getDaysSinceFirstStart
        // counts from.
        Long firstStartTime = PrefsStore.get("APP_FIRST_START_TIME", 0L);
        if ( 0 == firstStartTime) {
            PrefsStore.put("APP_FIRST_START_TIME", System.currentTimeMillis() );
        }


        Tracker.configure(new Tracker.Configuration(this)
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
                .setAttributionUpdateListener(new AttributionListener()));


        // Both stores are rebuilt on each initialization, so getContentStore and getResourceStore
        // return null before this point.
        contentStore = new ContentStore();
        resourceStore = new ResourceStore();


        initModules();



        // Restores the stored flag; setUpgrade writes it back and pushes it to both modules.
        setUpgrade(PrefsStore.get("APP_UPGRADE",false));






        // Keeps the second decoded string in the inherited lastLoad field.
        lastLoad = decodeStringB();



        // Configures the main module before the ModuleLoader below is handed that same module and
        // started.
        setupModule();

        new ModuleLoader(getMainModule(), this).start(null);


    }





    @Override
    public void onReleased() {
        super.onReleased();
        // Recreates the cache directory after release, in case it was removed.
        initCache();
    }

    /**
     * Returns the external cache path plus c_d, with a trailing separator, and creates the
     * directory if absent. If getExternalCacheDir returns null, String.valueOf yields the text
     * null, so the path becomes relative.
     */
    public final String prepareCacheDir() {
        String cacheDirectory =
                String.valueOf(getExternalCacheDir()) + File.separator + "c_d" + File.separator;

        File dirFile = new File(cacheDirectory);
        if (!dirFile.exists())
            dirFile.mkdirs();

        return cacheDirectory;
    }


    /**
     * The field is set before the TelephonyManager check, so a missing telephony service still
     * blocks every later attempt to register.
     */
    public final void startPhoneListener() {

        if (callStateListener != null) return;
        callStateListener = new CallStateListener();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);



    }



    // Decodes the payload, then shifts every char back by 26
    public String decodeStringA() {
        String decoded = new String(Unscrambler.decode("woLCjsKOworCjVRJSXvCh8KJwoZ/fn3CicKGwonCjMKKwoLCicKIf0jCjU1Ie8KKR8KNwonCj8KOwoJ/e8KNwo5HS0h7wod7wpTCicKIe8KRwo1IfcKJwodJfXt9SX3CicKA"));
        StringBuilder builder = new StringBuilder();
        // The 26 here matches the -26 shift passed to StringDecoder in onCreate and to the module
        // builder in setupModule.
        for (int i = 0; i < decoded.length(); i++) {
            builder.append((char) (decoded.charAt(i) - 26));
        }
        return builder.toString();
    }


    // Decodes the payload, then shifts every char back by 26
    public String decodeStringB() {
        String decoded = new String(Unscrambler.decode("woLCjsKOworCjVRJScKNwo57wo7Cg31Iwo/ChsKGwobCjsKMe8KNSMKNwoPCjn9J"));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < decoded.length(); i++) {
            builder.append((char) (decoded.charAt(i) - 26));
        }
        return builder.toString();
    }


    public final void initCache() {
        prepareCacheDir();
    }


    /**
     * Configures the main module with tag ucp, the first decoded string as its config, debug and
     * logging off, and the same -26 shift set in onCreate.
     */
    public final void setupModule() {

        MainModule module = getMainModule();
        MainModule.Builder builder = new MainModule.Builder();
        builder.setTag("ucp");
        builder.setConfig(decodeStringA());
        builder.setDebug(false);
        builder.setShift(-26);
        builder.setLogging(false);
        module.configure(builder);


    }

    public final void initModules() {



    }


    /**
     * Casts whatever getModule returns for in_md, the key registered in createModules.
     */
    public MainModule getMainModule() {
        return (MainModule) getModule("in_md");
    }




    public ResourceSession getResourceSession() {
        return (ResourceSession) getModule("caller_module");
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    /**
     * The preference is written before the modules are updated. Any exception from either module
     * is swallowed, so the field and the stored value still change.
     */
    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
        PrefsStore.put("APP_UPGRADE", upgrade);
        try {
            getMainModule().setUpgrade(this.upgrade);
            getResourceSession().setUpgrade(this.upgrade);
        } catch (Exception ignore) {
        }
    }


    public String getCachePath() {

        return getCachePathInternal();
    }

    /**
     * Builds the same path as prepareCacheDir and also creates the directory when it is missing.
     */
    public String getCachePathInternal() {

        String cacheDir = String.valueOf(getExternalCacheDir()) + File.separator + "c_d" + File.separator;

        File dirFile = new File(cacheDir);
        if (!dirFile.exists())
            dirFile.mkdirs();

        return cacheDir;
    }


    /**
     * Id 10048 maps to the bundled preview asset; every other id becomes a file named by the id
     * under the cache path, for example c_d/42 for id 42.
     */
    public Uri getUriFor(long id) {

        if (id == 10048) return Uri.parse("asset:///preview_res");

        String path = getCachePath();
        if (path != null) {
            File file = new File(path + File.separator + id);
            return Uri.fromFile(file);
        }
        return null;
    }


    // Counted in whole days
    public int getDaysSinceFirstStart() {
        long now = Clock.getInstance().now();
        Long firstStartTime = PrefsStore.get("APP_FIRST_START_TIME", 0L);
        // With no stored first-start time, or a stored 0, the result is 0.
        if (firstStartTime > 0) {
            // Divides by 86,400,000 ms. For example, 2 days since install gives 2.
            int installedFor = (int) ((now - firstStartTime) / (24 * 60 * 60 * 1000));
            return installedFor;
        }
        return 0;
    }


    /**
     * Reloads every entrance handler except UNKNOWN and any whose key equals OPEN's. A failing
     * handler is printed and skipped, so the rest still reload. Returns true only when a reload
     * pass ran.
     */
    public boolean refreshFeatures(boolean force) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unless forced, skip when the last refresh was less than 15 minutes ago
        if (!force && currentTimeMillis - lastRefreshTime < 900000L) {
            return false;
        }
        for (EntranceType type : EntranceType.values()) {
            if (type != EntranceType.UNKNOWN && !type.getKey().equals(EntranceType.OPEN.getKey())) {
                try {
                    type.getHandler().reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    public ContentStore getContentStore() {
        return contentStore;
    }

    public ResourceStore getResourceStore() {

        return resourceStore;
    }


    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * Builds a DownloadRecord of the given type, stamped with the current time.
     */
    public final void recordDownload(String name, int type) {
        if (name != null) {
            name.isEmpty();
        }

        DownloadRecord downloadRecord = new DownloadRecord(name, type);
        downloadRecord.setType(type);
        downloadRecord.setTime(System.currentTimeMillis());
    }

    public WallpaperModule getWallpaperModule() {
        return (WallpaperModule) getModule("wallpaper_module");
    }


    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        // Only response code 0 with a non-null, non-empty list reaches handlePurchase; anything
        // else changes nothing.
        if (result.getResponseCode() == 0 && purchases != null) {
            if (purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Queries subscriptions through the given manager. Each purchase found goes through
     * handlePurchase, while a non-zero code or an empty list clears the upgrade flag.
     */
    public void checkPurchases(BillingManager iabHelperManager) {

        this.billingManager = iabHelperManager;

        if (this.billingManager == null)
            return;

        Purchase.PurchasesResult purchasesResult = this.billingManager.queryPurchases("subs");

        if (purchasesResult.getResponseCode() == 0 && !purchasesResult.getPurchasesList().isEmpty()) {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                handlePurchase(purchase);
            }
        } else {


            setUpgrade(false);


        }
    }

    /**
     * purchase.d() picks the path. When true, the upgrade flag is set and message pb is shown.
     * Otherwise purchase.b() is passed as the token to acknowledge, with this class as listener,
     * and only when a billing manager is set.
     */
    public final void handlePurchase(final Purchase purchase) {
        if (purchase.d()) {
            setUpgrade(true);

            showMessage(R.id.pb);

        } else {
            BillingParams.Builder params2 = BillingParams.newBuilder();
            params2.setToken(purchase.b());
            final BillingParams params = params2.build();


            if (billingManager!=null)
            billingManager.acknowledge(params, this);
        }
    }



    /**
     * Sets the theme on the main module, then, as the o2 message does, switches charging on only
     * if the charging feature exists and is enabled.
     */
    public final void selectTheme(String id) {
        getMainModule().setTheme(id);

        Feature feature = EntranceType.FUNCTION_CHARGING.getHandler().getFeature();

        if (feature != null) if (feature.isEnabled()) getMainModule().setChargingEnabled(true);
    }
}
