/*
 * Runs the app's main screen: a ViewPager of three fragments driven by a bottom navigation bar,
 * plus a title bar, a banner ad slot and a privacy dialog. Results from the caller and wallpaper
 * modules arrive through onTaskComplete and are pushed into the fragments. For the colour-show
 * list, ad events decide when its content appears. Subscription messages hide the VIP and trigger
 * controls and remove the ads. The fragments list is built once in initViews, and every later
 * lookup casts by index, so the order the fragments are added in must stay fixed.
 */
package com.cysabex

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.UcpApplication
import com.bumptech.glide.Glide
import com.eltaria.ui.activity.LocalThemeListActivity
import com.cc.theme.databinding.ActivityMainBinding
import com.google.android.material.tabs.TabLayout
import com.priroro.DebugActivity
import com.priroro.SettingActivity
import com.priroro.TriggerActivity
import ultra.colorful.phone.themes.ringtone.R
import ultra.ads.AboutDialog
import ultra.ads.AdPlacement
import ultra.ads.BaseActivity
import ultra.ads.CacheUtil
import ultra.ads.Callback
import ultra.ads.CallerTask
import ultra.ads.ColorShowFragment
import ultra.ads.CorTaskSign
import ultra.ads.FragmentListAdapter
import ultra.ads.MessageEvent
import ultra.ads.PrivacyDialog
import ultra.ads.TabItem
import ultra.ads.TabListFragment
import ultra.ads.ThreadUtil
import ultra.ads.ToastHelper
import ultra.ads.WallpaperTabFragment
import ultra.ads.WallpaperTask

/**
 * Acts as its own click, tab and module listener, so the registrations made in initViews must be
 * undone in onDestroy.
 */
class MainActivity : BaseActivity<UcpApplication, ActivityMainBinding>(), View.OnClickListener,
    TabLayout.OnTabSelectedListener, Callback<Any> {
    private lateinit var binding: ActivityMainBinding


    /**
     * Gives the selected and normal tab icons, looked up by tab position in the tab callbacks.
     */
    private var tabItems: MutableList<TabItem> = mutableListOf()
    /**
     * The order is index 0 wallpapers, 1 colour show, 2 tab list. The casts in the message, ad and
     * task handlers rely on these exact positions.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    override fun initBinding() {
        binding = obtainBinding()
    }

    /**
     * Each listener added here has a matching removeListener in onDestroy, so add or drop them in
     * pairs.
     */
    private fun registerObservers(){
        getApp().callerModule.addListener(this)
        getApp().wallpaperModule.addListener(this)
    }

    /**
     * When debug mode is off, the test entry does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_menu_setting) {
            openActivity(SettingActivity::class.java)
        } else  if (v.id == R.id.tv_about) {
            AboutDialog(this@MainActivity).showDialog()
        } else if (v.id == R.id.tv_test) {
            if (getApp().appStorageManager.isDebugMode()) {
                openActivity((DebugActivity::class.java))
            }
        }
    }

    /**
     * Frees the ads of all four placements this screen uses, clears the image and app caches, and
     * asks the app to end the billing connection. Listeners are removed before super so no module
     * callback reaches a destroyed activity.
     */
    override fun onDestroy() {
        AdPlacement.COLOR_SHOW_LIST.getAd().destroy()
        AdPlacement.PREVIEW_CALLER_SHOW.getAd().destroy()
        AdPlacement.UNLOCK_CALLER_SHOW.getAd().destroy()
        AdPlacement.MAIN_BANNER.getAd().destroy()
        Glide.get(this@MainActivity).clearMemory()
        CacheUtil.clear()
        getApp().sendEmptyMessage(R.id.msg_end_connection_billing)
        getApp().callerModule.removeListener(this)
        getApp().wallpaperModule.removeListener(this)
        System.gc()
        super.onDestroy()
    }

    private fun openVipPage(){

    }


    /**
     * Re-reads the current theme on every resume. Unless the user is ad-free, it requests three
     * placements again, so each return to this screen triggers new loads.
     */
    override fun onResume() {
        super.onResume()
        themeId = getApp().appStorageManager.currentThemeId
        if (!UcpApplication.getInstance().isAdFree){
            AdPlacement.PREVIEW_CALLER_SHOW.load(this@MainActivity)
            AdPlacement.EXIT_APP.load(this@MainActivity)
            AdPlacement.AUTO_UNLOCK.load(this@MainActivity)
        }
    }
    /**
     * Moves the pager to the tapped tab and switches it to the selected look. The !! calls require
     * every tab to have a custom view holding iv_icon and tv_title, or this throws.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val pos = tab.position
        binding.viewPager.setCurrentItem(pos, true)
        val customView = tab.customView!!
        val ivIcon = customView.findViewById<ImageView>(R.id.iv_icon)!!
        ivIcon.setImageResource(tabItems[pos].getSelectedIcon())
        tab.customView!!.findViewById<TextView>(R.id.tv_title)!!.setTextColor(resources.getColor(R.color.app_primary_color_light))
    }

    /**
     * Puts the tab back to its normal icon and title colour, with the same custom view requirement
     * as onTabSelected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val pos = tab.position
        binding.viewPager.setCurrentItem(pos, true)
        val customView = tab.customView!!
        val ivIcon = customView.findViewById<ImageView>(R.id.iv_icon)!!
        ivIcon.setImageResource(tabItems[pos].getNormalIcon())
        tab.customView!!.findViewById<TextView>(R.id.tv_title)!!.setTextColor(resources.getColor(R.color.tab_item_normal))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    /**
     * Only subscribed users are affected: the trigger and VIP controls are hidden, the colour-show
     * list is shown without waiting for its ad, and the banner is torn down. For other users
     * nothing changes, and nothing here shows the controls again.
     */
    fun refreshTitleBarVisibility() {
        if (UcpApplication.getInstance().isSubscribed()) {
            binding.titleBarMain.layoutTrigger.visibility = View.GONE
            binding.titleBarMain.ivVip.visibility = View.GONE
            if (UcpApplication.getInstance().isSubscribed()) {
                (fragments.get(1) as ColorShowFragment).showContent()
            }
            clearBannerAd()
        }
    }

    /**
     * setupFragments must run before setupViewPager, which hands the filled list to the adapter,
     * and before refreshTitleBarVisibility, which reads fragments[1].
     */
    override fun initViews() {
        registerObservers()
        setupFragments()
        setupViewPager()
        binding.titleBarMain.ivVip.setOnClickListener {
            openVipPage()
        }
        binding.titleBarMain.ivAbout.setOnClickListener {
            AboutDialog(this@MainActivity).showDialog()
        }
        binding.titleBarMain.ivTrigger.setOnClickListener {
            openActivity(TriggerActivity::class.java)
        }
        refreshTitleBarVisibility()
        AdPlacement.MAIN_BANNER.load(this)
    }

    /**
     * A limit of 2 with three pages keeps all the fragments alive. Opening on item 1 starts the
     * user on the colour-show page.
     */
    private fun setupViewPager() {
        binding.viewPager.adapter = FragmentListAdapter(this.supportFragmentManager, fragments)
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.currentItem = 1
    }

    private fun setupFragments() {
        fragments.add(WallpaperTabFragment())
        fragments.add(ColorShowFragment())
        fragments.add(TabListFragment())
        binding.bottomNavigation.setOnClickListener {

        }
        // Positions 0 to 2 switch pager pages. Positions 3 and 4 open other screens and leave the
        // current page as it is. Any other position is ignored.
        binding.bottomNavigation.setNavigationChangeListener { view, position ->
            when (position) {
                0 -> binding.viewPager.setCurrentItem(0)
                1 -> binding.viewPager.setCurrentItem(1)
                2 -> binding.viewPager.setCurrentItem(2)
                3 -> openActivity(LocalThemeListActivity::class.java)
                4 -> openActivity(SettingActivity::class.java)
            }
        }
    }
    /**
     * The child-count check makes repeated banner-loaded events harmless: once a banner is in the
     * container, later ones are skipped.
     */
    private fun loadBannerAd(){
        if (binding.layoutAdBannerContainer.childCount > 0) return
        AdPlacement.MAIN_BANNER.getAd().showInto(binding.layoutAdBannerContainer)
    }

    /**
     * Empties the container first, so loadBannerAd's child-count guard lets a new banner in
     * afterwards.
     */
    private fun clearBannerAd(){
        binding.layoutAdBannerContainer.removeAllViews()
        AdPlacement.MAIN_BANNER.getAd().destroy()
    }

    fun resetDialogShown() {
        dialogShown = false
    }

    /**
     * Set from storage in onResume and from msg_update_theme events.
     */
    private var themeId: Long = 0
    /**
     * Limits the privacy dialog to once per activity instance, until resetDialogShown clears it.
     */
    private var dialogShown  = false
    /**
     * The base class check runs first. Its shouldSkipDialog result can stop the dialog before the
     * shown flag is checked.
     */
    override fun checkPrivacyDialog() {
        super.checkPrivacyDialog()
        if (shouldSkipDialog()) return
        if (!dialogShown){
            PrivacyDialog(this@MainActivity).showDialog()
            dialogShown = true
        }
    }

    /**
     * The theme messages cast data with as Long, which throws if a sender puts anything else in
     * data.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.what) {
            R.id.msg_sub_success,
            R.id.msg_app_subscription_on, ->{
                refreshTitleBarVisibility()
                AdPlacement.PREVIEW_CALLER_SHOW.getAd().destroy()
                AdPlacement.COLOR_SHOW_LIST.getAd().destroy()
            }
            R.id.msg_unlock_pro_theme -> {
                val messageInfo = messageEvent.data as Long
                (fragments.get(1) as ColorShowFragment).unlockTheme(messageInfo)
            }
            R.id.msg_favorite_theme -> {
                (fragments.get(1) as ColorShowFragment).refreshFavorites()
            }
            R.id.msg_update_theme -> {
                val favStore = getApp().appStorageManager
                favStore.setThemeUpdated(true)
                themeId = messageEvent.data as Long
                (fragments.get(1) as ColorShowFragment).updateTheme(themeId)
            }
        }
    }

    override fun onPermissionsGranted(grantedPermissions: MutableList<String>, requestType: Int) {

    }

    /**
     * Only a denied camera permission gets a message. Other denials pass silently.
     */
    override fun onPermissionsDenied(deniedPermissions: MutableList<String>, requestType: Int) {
        if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
            ToastHelper.make(getApp(), getString(R.string.should_permission_camera)).show()
        }
    }

    override fun onResult(result: Any) {

    }

    override fun onError(errorMessage: String) {

    }

    /**
     * A load event is routed by placement name. If every request for the colour-show list fails, a
     * toast appears for non-organic users only, and the list is still revealed so it does not wait
     * forever.
     */
    override fun onAdEvent(which: Int, name: String) {
        when (which) {
            R.id.msg_ad_common_card_scene_loaded ->  handleAdLoaded(name)
            R.id.msg_ad_common_card_scene_request_all_fail ->
                if (AdPlacement.COLOR_SHOW_LIST.placementName == name) {
                    if (!getApp().isOrganic()) ToastHelper.make(getApp(), "Load failed").show()
                    (fragments.get(1) as ColorShowFragment).showContent()
                }
        }
    }

    /**
     * Any task whose status is not 0 is dropped with no callback, so the fragments keep their
     * earlier data.
     */
    override fun onTaskComplete(corTaskSign: CorTaskSign) {
        if (corTaskSign.status != 0) return
        when (corTaskSign) {
            is CallerTask -> {
                // The themes are read from the caller module's cache inside the block passed with
                // the load task's job.
                ThreadUtil.onCompleted(getApp().callerModule.getLoadTask().getJob()) {
                    (fragments.get(1) as ColorShowFragment).setThemes(UcpApplication.getInstance().callerModule.getCache().getThemes())
                }
                // Without ads the list is shown at once. Otherwise it waits for the
                // COLOR_SHOW_LIST ad to load or to fail completely, which onAdEvent handles.
                if (UcpApplication.getInstance().isAdFree) {
                    (fragments.get(1) as ColorShowFragment).showContent()
                    return
                }
                // The loaded-or-failed event for this placement comes back through onAdEvent,
                // which then reveals the list.
                AdPlacement.COLOR_SHOW_LIST.load(this@MainActivity)
            }

            is WallpaperTask -> {
                // A single block fills both the tab list page (index 2) and the wallpaper page
                // (index 0) from the same cache.
                ThreadUtil.onFinished(getApp().wallpaperModule.getCache().getJob()) {
                    val wp = getApp().wallpaperModule.getCache()
                    (fragments.get(2) as TabListFragment).setTabList(wp.getTabList())
                    (fragments.get(0) as WallpaperTabFragment).setWallpapers(wp.simpleWpList)
                }
            }
        }
    }

    /**
     * A colour-show ad goes to its fragment. A banner ad is placed only through loadBannerAd's
     * guard. Other placement names are ignored.
     */
    private fun handleAdLoaded(name: String) {
        if (AdPlacement.COLOR_SHOW_LIST.placementName == name) {
            (fragments.get(1) as ColorShowFragment).onAdLoaded()
        } else {
            if (AdPlacement.MAIN_BANNER.placementName == name) loadBannerAd()
        }
    }

    fun onCorTaskFailed(cts: CorTaskSign) {

    }

    // State is deliberately not saved, so fragments are not restored
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

    companion object

}
