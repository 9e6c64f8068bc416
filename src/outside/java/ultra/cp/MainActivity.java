/*
 * Main screen: a three-page view pager with a bottom navigation bar, a coin counter, a reward
 * button, a permission tip and a banner slot. Navigation indices 0 to 2 switch pages, while
 * indices 3 and 4 open other screens. Index 3 is gated on storage permission through the need
 * flag, which onPermissionsGranted reads. The activity registers with the color show and wallpaper
 * managers, so their download events re-sort data in the background and then refresh the pages. Ad
 * callbacks arrive through onDataReceived keyed by an id and an EntranceType key. Coins live in
 * PrefsStore under REWARD_COUNT.
 */
package ultra.cp;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.UcpApplication;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.priroro.cucp2;
import com.priroro.ucp11;
import com.priroro.ucp2;
import com.priroro.ucp8;
import com.priroro.ucp9;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ultra.colorful.phone.themes.ringtone.R;

@SuppressLint("Registered")
public class MainActivity extends BaseActivity implements View.OnClickListener, AdLoader.LoadCallback, EventListener {

    /**
     * The pulse animation on the permission tip; it is ended before a new one starts so that only
     * one runs.
     */
    public AnimatorSet set;
    /**
     * Id of the selected show, reloaded in onResume and overwritten by a ph message event.
     */
    public long show;
    public ViewPager viewPager;
    /**
     * Pager pages in fixed order: 0 is a WallpaperListFragment, 1 a ThemeListFragment, 2 a
     * ThemeListFragment2. The casts elsewhere rely on this order.
     */
    public List<BaseFragment> fragments;
    /**
     * Set when navigation index 3 had to ask for storage permission, so the later grant callback
     * knows to open cucp2.
     */
    public boolean need;

    private void onPermissionTipClick(View view){
        showPermissionDialog();
    }

    private void onNavigationChanged(View view, int index){
        switch (index) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                // Both storage permissions are needed; the break inside this branch keeps a
                // granted user from also reaching the permission request below.
                if (PermissionHelper.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionHelper.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                   managers.showManager().logCustomClick();
                    launch(cucp2.class);
                    break;
                }
                // Without the flag, onPermissionsGranted would not launch cucp2 once the user
                // accepts.
                need = true;
                askPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 4:
                launch(ucp11.class);
                break;
        }
    }

    private void onStartClick(View view){
        openNineActivity();
    }

    private void onRewardClick(View view){
        // When the FUNCTION_TRIGGER controller is disabled the dialog never opens and no coins can
        // be earned on this visit.
        if (!EntranceType.FUNCTION_TRIGGER.getController().isEnabled()) {
            AppLogger.show("Come back tomorrow.");
            return;
        }
        managers.showManager().logRewardClick();
        RewardDialog rewardDialog = new RewardDialog(this);
        // Coins are only added once the dialog reports a reward, not when it is merely opened.
        rewardDialog.setOnRewardListener(() -> grantReward());
        rewardDialog.display();
    }

    private void onCoinsClick(View view){
        launch(ucp8.class);
    }

    @Override
    public void initViews() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.a8));
        // Listeners are registered first so that download events fired during setup reach
        // onDownloadEvent.
        registerListeners();
        // Must run before hideExtraViews, which reads fragments.get(1) when the app is ad-free.
        setupViewPager();
        setupNavigation();
        loadMainBanner();
        findViewById(R.id.it).setOnClickListener(this::onStartClick);
        findViewById(R.id.is).setOnClickListener(this::onRewardClick);
        TextView coinsView = findViewById(R.id.wy);
        // Shows the bare count here; updateRewardText, called from onResume and grantReward,
        // rewrites the same view with an "x " prefix.
        coinsView.setText("" + PrefsStore.get("REWARD_COUNT", 0));
        coinsView.setOnClickListener(this::onCoinsClick);
        hideExtraViews();
        ((TextView) findViewById(R.id.x_)).setText(R.string.av);
        // The entry is hidden unless the GAME_H5 controller is enabled, and a click launches it.
        findViewById(R.id.hr).setVisibility(EntranceType.GAME_H5.getController().isEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.hr).setOnClickListener(v -> EntranceType.GAME_H5.launch(true));
    }

    private void grantReward() {
        // nextInt(10) gives 0 to 9, and % 4 folds that to 0,1,2,3,0,1,2,3,0,1. Adding 7 yields 7
        // to 10 coins, where 7 and 8 each come up 3 times in 10 and 9 and 10 each 2 times in 10.
        int reward = new Random().nextInt(10) % 4 + 7;
        // An absent count starts from 0, so the first reward of 7 stores 7.
        PrefsStore.put("REWARD_COUNT", PrefsStore.get("REWARD_COUNT", 0) + reward);
        AppLogger.show("Reward " + reward + " coins");
        updateRewardText();
    }

    /**
     * Callback after the background sort of caller themes; pushes the application repository's
     * theme list into page 1.
     */
    private void refreshShowList() {
        ((ThemeListFragment) fragments.get(1)).setThemes(UcpApplication.getInstance().getThemeRepository().getData().getThemes());
    }

    /**
     * Callback after the wallpaper sort: page 2 gets the store's custom items and page 0 its
     * search items.
     */
    private void refreshThemeList() {
        ThemeListFragment2 themeFragment = (ThemeListFragment2) fragments.get(2);
        ThemeStore store = managers.wallpaperManager().getStore();
        themeFragment.setItems(store.getCustomItems());
        ((WallpaperListFragment) fragments.get(0)).setItems(store.getSearchItems());
    }

    @Override
    public int getLayoutId(){
        return R.layout.a5;
    }
    @Override
    public String getPageTitle(){
        return resolveString(R.string.av);
    }

    @Override
    public void onDataReceived(int id, String key) {
        // The id selects the kind of notice and the key selects which entrance sent it; pairs not
        // matched below are ignored.
        if (id == R.id.m_) {
            if (!EntranceType.SPLASH.getKey().equals(key)) {
                return;
            }
        } else if (id == R.id.ly) {
            // Only a COLOR_SHOW_LIST notice under ly shows the "Load Fail" toast and strips the ad
            // slots from page 1.
            if (EntranceType.COLOR_SHOW_LIST.getKey().equals(key)) {
                AppLogger.show("Load Fail");
                if (fragments.get(1) != null) {
                    ((ThemeListFragment) fragments.get(1)).removeAds();
                }
            }
        } else if (id == R.id.m0) {
            if (EntranceType.COLOR_SHOW_LIST.getKey().equals(key)) {
                trackColorShowClick();
            }
        } else if (id == R.id.m1) {

            // Keys for the color show list and the main banner are handled there; other keys do
            // nothing.
            MainActivity.this.handleConfigChange(key);
        }
    }

    @Override
    public void onMessageEvent(DialogEvent event) {
        // Hides the ad-related views and destroys both caller-show ad controllers, then stops, so
        // the other ids are not checked.
        if (event.getId() == R.id.pb) {
            hideExtraViews();
            EntranceType.PREVIEW_CALLER_SHOW.getController().destroy();
            EntranceType.COLOR_SHOW_LIST.getController().destroy();
            return;
        }else if (event.getId() == R.id.pf) {
            if (fragments.get(1) != null) {
                ((ThemeListFragment) fragments.get(1)).onShowUpdated((Long) event.getData());
            }
            return;
        } else if (event.getId() == R.id.oh) {
            if (fragments.get(1) != null) {
                ((ThemeListFragment) fragments.get(1)).refresh();
            }
            return;
        } else if (event.getId() == R.id.ph) {
            // Flags the selection change with the show manager before page 1 is told which show is
            // now selected.
            managers.showManager().setSelectionChanged(true);
            show = (Long) event.getData();
            if (fragments.get(1) != null) {
                ((ThemeListFragment) fragments.get(1)).onShowSelected(show);
            }
        }
    }

    public final void updatePermissionTip(){
        final View tipView = findViewById(R.id.i1);
        // With the tip feature disabled the tip is hidden and any running pulse ends, and no
        // permission check is made.
        if(!EntranceType.FUNCTION_PERMISSION_TIP.getController().isEnabled()){
            tipView.setVisibility(View.GONE);
            if(set!= null){
                set.end();
            }
            return;
        }
        if(set!= null){
            set.end();
        }
        set = ViewAnimUtil.startPulse(tipView);

        // True when the PermissionHelper system check fails or any of the seven runtime
        // permissions listed here is not granted.
        boolean isMissingPermission = !PermissionHelper.hasSystemPermissions(this)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        // The tip stays visible until every permission is granted and setup is complete
        tipView.setVisibility((isMissingPermission || !isSetupComplete()) ? View.VISIBLE : View.GONE);
        tipView.setOnClickListener(this::onPermissionTipClick);

        // Phone features start as soon as both phone permissions are held, even if other
        // permissions are still missing.
        if(PermissionHelper.isGranted(this, Manifest.permission.READ_PHONE_STATE) && PermissionHelper.isGranted(this, Manifest.permission.CALL_PHONE)){
            startPhoneFeatures();
        }
    }

    /**
     * Empties the banner container and destroys the banner controller, so a later attachBanner
     * needs a newly loaded ad view.
     */
    public final void clearBanner(){
        ((ViewGroup) findViewById(R.id.jc)).removeAllViews();
        EntranceType.MAIN_BANNER.getController().destroy();
    }

    public final void handleConfigChange(String key){

        // Page 1 is told its list ad is ready; a MAIN_BANNER key instead puts the banner view on
        // screen.
        if (EntranceType.COLOR_SHOW_LIST.getKey().equals(key)) {
            if (fragments.get(1) != null) {
                ((ThemeListFragment) fragments.get(1)).onAdLoaded();
            }

        } else if (EntranceType.MAIN_BANNER.getKey().equals(key)) {
            attachBanner();
        }
    }

    public final void setupNavigation(){
        BubbleNavigationLinearView navigationView = (BubbleNavigationLinearView) findViewById(R.id.cr);
        navigationView.setOnClickListener(view -> {});
        // Each tab change goes to onNavigationChanged with the tab index.
        navigationView.setNavigationChangeListener(this::onNavigationChanged);
    }

    public final void registerListeners(){
        // Both managers call back into this activity, which must therefore implement
        // EventListener.
        managers.colorShowManager().addListener(this);
        managers.wallpaperManager().addListener(this);
    }

    public final void hideExtraViews(){
        // Does nothing for users who see ads; ad-free users get the ad views hidden, both managers
        // switched to ad-free, page 1 stripped of ads and the banner cleared.
        if(!UcpApplication.getInstance().isAdFree()) return;
        findViewById(R.id.ip).setVisibility(View.GONE);
        findViewById(R.id.kk).setVisibility(View.GONE);
        findViewById(R.id.wy).setVisibility(View.GONE);
        managers.adManager().setAdFree(true);
        managers.colorShowManager().setAdFree(true);
        if(UcpApplication.getInstance().isAdFree() && fragments.get(1) != null) {
            ((ThemeListFragment) fragments.get(1)).removeAds();
        }
        clearBanner();
    }

    public final void loadMainBanner(){
        // Only starts loading; the view is added later by attachBanner when a MAIN_BANNER notice
        // arrives through handleConfigChange.
        EntranceType.MAIN_BANNER.getController().loadAd(true);
    }

    public final void setupViewPager(){
        viewPager = findViewById(R.id.xw);
        fragments = new ArrayList<>();
        fragments.add(new WallpaperListFragment());
        fragments.add(new ThemeListFragment());
        fragments.add(new ThemeListFragment2());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps pages within two steps of the current one alive, which covers all
        // three pages from any position, so fragments.get(n) always refers to a live page.
        viewPager.setOffscreenPageLimit(2);
        // Opens on the middle page, the theme list.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onEvent(DownloadEvent event) {
    }

    @Override
    public void onLoaded(LoadResult result) {
    }

    @Override
    public void onDownloadEvent(DownloadEvent event){
        // Only status 0 is handled; any other status is ignored.
        if(event.getStatus() != 0){
            return;
        }else {
            if (event instanceof CallerThemeDownloadEvent) {
                // Sorting runs off the main thread, and refreshShowList is passed as the callback
                // that runs when it finishes.
                ThemeSorter.sortCallerThemesAsync(managers.colorShowManager().getData().getThemes(), this::refreshShowList);
                if (UcpApplication.getInstance().isAdFree()) {
                    if (fragments.get(1) != null) {
                        ((ThemeListFragment) fragments.get(1)).removeAds();
                    }
                } else {
                    // For users who see ads, a fresh list ad is requested each time caller themes
                    // finish downloading.
                    EntranceType.COLOR_SHOW_LIST.getController().loadAd(false);
                }
            } else if(event instanceof WallpaperDownloadEvent) {
                // Sorts the whole wallpaper store, then refreshThemeList fills pages 0 and 2.
                ThemeSorter.sortWallpapersAsync(managers.wallpaperManager().getStore().getAll(), this::refreshThemeList);
            }
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onRetriesExhausted() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.wi) {
            launch(ucp11.class);
            return;
        } else if(id == R.id.w9) {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@app.example"));
            intent.putExtra("android.intent.extra.SUBJECT", resolveString(R.string.cp));
            intent.putExtra("android.intent.extra.TEXT", resolveString(R.string.cq));
            // startActivity throws if no app can handle the intent, so the failure is caught and
            // logged and the screen stays open.
            try {
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if(id == R.id.vk) {

            new InfoDialog(this).display();
            return;
        } else if(id == R.id.x7) {
            // The preview screen opens only when a show has been selected; otherwise the click
            // does nothing.
            if (this.managers.showManager().hasSelectedShow()) {
                launch(ucp2.class);
                return;
            }

            return;
        }

    }

    @Override
    public void onDestroy(){
        // Releases every ad controller, image request and loader this screen used, and notifies
        // og, before the activity is torn down.
        EntranceType.COLOR_SHOW_LIST.getController().destroy();
        EntranceType.PREVIEW_CALLER_SHOW.getController().destroy();
        EntranceType.UNLOCK_CALLER_SHOW.getController().destroy();
        ImageRequestManager.get(this).clear();
        AdLoader.release();
        managers.sendEvent(R.id.og);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selection, which may have changed on another screen while this one was
        // paused.
        show = managers.showManager().getSelectedShowId();
        if(!UcpApplication.getInstance().isAdFree()) {
            PreviewCallerMode previewCallerMode = (PreviewCallerMode) EntranceType.PREVIEW_CALLER_SHOW.getController();
            // Preloads the preview caller-show ad once, so that ad-free users never trigger a
            // load.
            if (!previewCallerMode.hasAd()) {
                previewCallerMode.loadAd(false);
            }
        }
        updateRewardText();
        updatePermissionTip();
        // viewPager is null until setupViewPager has run.
        if(viewPager != null){
            int vp_pos = viewPager.getCurrentItem();
            ((BubbleNavigationLinearView)findViewById(R.id.cr)).setCurrentActiveItem(vp_pos);
        }
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackAction(){
        // The exit dialog is shown after the base back handling has run.
        super.onBackAction();
        new ExitDialog(this).display();
    }

    @Override
    public String resolveString(int id) {
        return StringResolver.resolve(this, id);
    }

    @Override
    public boolean isImmersiveLayout(){
        return true;
    }


    public final void openNineActivity(){

        launch(ucp9.class);
    }

    @Override
    public void onPermissionsDenied(List list, int requestCode) {
        // Only a camera denial produces a message; other denied permissions pass silently.
        if(list.contains(Manifest.permission.CAMERA)){
            AppLogger.show(resolveString(R.string.g5));
        }
    }

    public final void trackColorShowClick(){
        if(fragments.get(1) != null) {
            ((ThemeListFragment) fragments.get(1)).onAdClicked();
        }
    }

    @Override
    public void onPermissionsGranted(List list, int requestCode) {
        // Both phone permissions must be in the same granted batch for phone features to start
        // from here.
        if(list.contains(Manifest.permission.READ_PHONE_STATE) && list.contains(Manifest.permission.CALL_PHONE)){
            startPhoneFeatures();
        }
        // The flag is cleared before launching, so a later grant that includes storage does not
        // open cucp2 again.
        if(list.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && need){
            need = false;
            managers.showManager().logCustomClick();
            launch(cucp2.class);
        }
    }

    public final void updateRewardText(){
        // An absent count displays as "x 0".
        String text = "x " + PrefsStore.get("REWARD_COUNT", 0);
        ((TextView) findViewById(R.id.wy)).setText(text);
    }


    public final void attachBanner(){
        ViewGroup bannerShow = ((ViewGroup) findViewById(R.id.jc));
        // If a banner is already attached the method returns, so repeated MAIN_BANNER notices
        // never stack a second view.
        if(bannerShow.getChildCount() > 0) {
            return;
        }
        View adBannerView = EntranceType.MAIN_BANNER.getController().getAdView();
        // The LayoutTransition animates the banner's appearance when it is added.
        LayoutTransition trans = new LayoutTransition();
        bannerShow.setLayoutTransition(trans);
        bannerShow.addView(adBannerView);
    }

    public final void showPermissionDialog(){
        // show can throw, for instance when the activity's state has already been saved; the
        // dialog is then skipped without an error.
        try {
            final PermissionDialogFragment fragment = new PermissionDialogFragment();
            fragment.show(getSupportFragmentManager(), "PermissionFragment");
        }catch (Exception e){
            return;
        }
    }
}
