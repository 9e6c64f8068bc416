package ultra.ads;

import dalnerex.activity.BannerAdsActivity;
import dalnerex.activity.NativeAdActivity;

/**
 * Shows the current ad task in a way chosen by its type, and sends loaded, failed, click and
 * closed messages for the app context's placement.
 */
public class InterstitialAdController extends AdControllerBase {
	public BannerAdView bannerAd;
	public NativeAdView nativeAd;
	public WeightedPlaylist ad;
	public AdConfig adConfig;

	public InterstitialAdController(AppContext appContext, EntranceType entrance) {
		super(appContext, entrance);
	}

	/**
	 * A close with no current task, or from a vendor other than "mp" or "am", is ignored.
	 */
	public void dispatchBannerClosed() {
		if (this.currentTask == null)
			return;
		switch (this.currentTask.getVendor()) {
		case "mp":
			onAdClosed(AdVendorType.MP_BANNER);
			break;
		case "am":
			onAdClosed(AdVendorType.AM_BANNER);
			break;
		}
	}

	public void dispatchBannerLoaded() {
		if (this.currentTask == null)
			return;
		switch (this.currentTask.getVendor()) {
		case "mp":
			onAdShown(AdVendorType.MP_BANNER);
			break;
		case "am":
			onAdShown(AdVendorType.AM_BANNER);
			break;
		}
	}

	/**
	 * Same mapping for native views; only "fb", "mp" and "am" are recognised.
	 */
	public void dispatchNativeClosed() {
		if (this.currentTask == null)
			return;
		switch (this.currentTask.getVendor()) {
		case "fb":
			onAdClosed(AdVendorType.FB_NATIVE);
			break;
		case "mp":
			onAdClosed(AdVendorType.MP_NATIVE);
			break;
		case "am":
			onAdClosed(AdVendorType.AM_NATIVE);
			break;
		}
	}

	public void dispatchNativeLoaded() {
		if (this.currentTask == null)
			return;
		switch (this.currentTask.getVendor()) {
		case "fb":
			onAdShown(AdVendorType.FB_NATIVE);
			break;
		case "mp":
			onAdShown(AdVendorType.MP_NATIVE);
			break;
		case "am":
			onAdShown(AdVendorType.AM_NATIVE);
			break;
		}
	}

	// 根据当前广告的类型选择展示方式
	public final boolean showAd() {
		// The first matching type wins. With no task or an unknown type nothing is shown and false
		// is returned.
		if (this.currentTask instanceof InterstitialAd2) {
			showInterstitial();
		} else if (this.currentTask instanceof AdLoader2) {
			showOverlay();
		} else if (this.currentTask instanceof ManagedAdKind) {
			showInterstitialActivity();
		} else if (this.currentTask instanceof NativeAdBase) {
			showNativeActivity();
		} else
			return false;
		return true;
	}

	public void showInterstitialActivity() {
		// With overlay permission the banner is drawn as a window here; otherwise an activity for
		// the placement hosts it.
		if (PermissionHelper.canShowOverlay(this.context))
			showBannerAd();
		else
			BannerAdsActivity.start(this.context, this.appContext.getPlacement());
	}

	public final void showBannerAd() {
		// Only one banner view is kept; the old one is destroyed before it is replaced.
		if (this.bannerAd != null) {
			this.bannerAd.destroy();
			this.bannerAd = null;
		}
		try {
			this.bannerAd = new BannerAdView(this.context);
			this.bannerAd.setCancelable(false);
			this.bannerAd.setListener(new AdEventListener() {
				@Override
				public void onShown(SourceBase d) {
					dispatchBannerLoaded();
				}

				@Override
				public void onClosed(SourceBase d) {
					dispatchBannerClosed();
				}
			});
			// A task that is not a ManagedAdKind fails the cast, and the catch below swallows that
			// like any other failure.
			this.bannerAd.show(ad, (ManagedAdKind) this.currentTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean loadAd(boolean forced) {
		// The playlist and config are stored even when the method then returns false.
		WeightedPlaylist ad = this.appContext.getAdManager().getPlaylist();
		if (ad == null)
			return false;
		this.ad = ad;
		AdConfig config = this.adConfig = this.appContext.getAdManager().getAdConfig();
		// forced skips only the config check; canShow still decides.
		if (forced == false) {
			if (!config.isAllowed(ad))
				return false;
		}
		return canShow(ad);
	}

	public void showNativeActivity() {
		// 判断是否有浮动窗口权限
		if (PermissionHelper.canShowOverlay(this.context)) {
			showNativeAd();
		} else {
			//启动广告窗口
			NativeAdActivity.start(this.context, this.appContext.getPlacement());
		}
	}

	@Override
	public void clearAd() {
		super.clearAd();
		this.bannerAd = null;
		this.nativeAd = null;
		this.ad = null;
	}

	public final void showNativeAd() {
		if (this.nativeAd != null) {
			this.nativeAd = null;
		}
		this.nativeAd = new NativeAdView(this.context);
		this.nativeAd.setCancelable(false);
		this.nativeAd.setListener(new AdEventListener() {
			@Override
			public void onShown(SourceBase d) {
				dispatchNativeLoaded();
			}

			@Override
			public void onClosed(SourceBase d) {
				dispatchNativeClosed();
			}
		});
		this.nativeAd.show(ad, (NativeAdBase) this.currentTask);
	}

	@Override
	public boolean tryShow() {
		return showAd();
	}

	@Override
	public int getSmallMpCardLayout() {
		return AdLayouts.full_screen_mp_card_layout;
	}

	@Override
	public int getSmallMpVideoCardLayout() {
		return AdLayouts.full_screen_mp_video_ad_card_layout;
	}

	@Override
	public AmNativeView createAmNativeView() {
		// This controller supplies no AM native view.
		return null;
	}

	@Override
	public void onAdClicked(AdVendorType adType) {
		super.onAdClicked(adType);
		// The common click message is sent only when no native view is held.
		switch (adType) {
		case FB_NATIVE:
		case AM_NATIVE:
		case MP_NATIVE:
			if (this.nativeAd != null) {
				this.nativeAd.close();
				this.nativeAd = null;
			} else {
				ClickEvent event = new DataMessageEvent();
				event.setMessageId(AdMessages.msg_ad_common_interstitial_click);
				event.setPlacement(appContext.getPlacement());
				this.context.sendEvent(event);
			}
			break;
		case MP_BANNER:
		case AM_BANNER:
			if (this.bannerAd != null) {
				this.bannerAd.close();
				this.bannerAd = null;
			}
			break;
		}
	}

	@Override
	public void onAdFailedToLoad(AdVendorType adType, int errorCode) {
		super.onAdFailedToLoad(adType, errorCode);
		ClickEvent event = new DataMessageEvent();
		event.setMessageId(AdMessages.msg_ad_interstitial_failed);
		event.setPlacement(appContext.getPlacement());
		this.context.sendEvent(event);
	}

	@Override
	public void onAdStarted(AdVendorType adType) {
		ClickEvent event = new DataMessageEvent();
		event.setMessageId(AdMessages.msg_ad_interstitial_loaded);
		event.setPlacement(appContext.getPlacement());
		this.context.sendEvent(event);
		// The loaded message goes out before the ad is shown straight away.
		showAd();
	}

	@Override
	public void onAdShown(AdVendorType type) {
		super.onAdShown(type);
		// adConfig is set only by loadAd, so shows before any load are not counted.
		if (this.adConfig != null) {
			this.adConfig.recordShow();
		}
	}

	@Override
	public void onAdClosed(AdVendorType adType) {
		// State is cleared before the closed message, so this controller holds no banner, native
		// view or playlist when it is sent.
		clearAd();
		ClickEvent event = new DataMessageEvent();
		event.setMessageId(AdMessages.msg_ad_interstitial_closed);
		event.setPlacement(appContext.getPlacement());
		this.context.sendEvent(event);
	}

	@Override
	public void showInterstitial() {
		super.showInterstitial();
		try {
			((InterstitialAd2) this.currentTask).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showOverlay() {
		super.showOverlay();
		try {
			((AdLoader2) this.currentTask).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
