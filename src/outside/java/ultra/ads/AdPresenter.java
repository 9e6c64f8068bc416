/*
 * Loads ads for one entrance through an ordered fallback chain and turns the loaded ad into a
 * view. canShow creates the inner loader on first use; the loader copies the slot config's ad list
 * and tries each entry in turn. Each type-specific load method attaches a listener whose failure
 * callback advances the index and tries the next entry, resetting when the list runs out. Loader
 * and presenter share currentAd, state and lastLoadTime: listeners set currentAd and call
 * finishLoad or markShown, and createView later builds a banner or native view from currentAd.
 */
package ultra.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public abstract class AdPresenter extends AdScene {
    public AdPresenter(AppContext context, EntranceType entranceType) {
        super(context, entranceType);
    }

    /**
     * The rule is looked up by entrance type on every call; isReady returns false when it is null.
     */
    @Override
    public ShowRule getAdSpec() {
        return ShowRules.forEntrance(entranceType) ;
    }

    /**
     * Walks the slot's ad list in order. index points at the entry being loaded and moves in two
     * ways: loadNext advances it synchronously, and each listener's failure callback advances it
     * asynchronously. As an inner class it writes the presenter's currentAd, state and
     * lastLoadTime directly.
     */
    public class AdLoader2 {
        public List<BaseAd> ads = new ArrayList< >();
        public int index = 0;

        /**
         * Routes an ad to the load method for its concrete class, testing classes in a fixed
         * order. A type matching none of them returns false, which loadNext treats like a
         * synchronous failure and skips.
         */
        public  boolean dispatchLoad(BaseAd mAd){
            if(mAd instanceof AdmobNativeAd)
                return loadNative((AdmobNativeAd) mAd);
            else if(mAd instanceof AdmobBannerAd)
                return loadBanner((AdmobBannerAd) mAd);
            else if(mAd instanceof AdmobInterstitialAd)
                return loadInterstitial((AdmobInterstitialAd) mAd);
            else if(mAd instanceof AdmobRewardedAd)
                return loadRewarded((AdmobRewardedAd) mAd);
            else if(mAd instanceof MpNativeAd)
                return loadMpNative((MpNativeAd) mAd);
            else if(mAd instanceof MpBannerAd)
                return loadMpBanner((MpBannerAd) mAd);
            else if(mAd instanceof MpInterstitialAd)
                return loadMpInterstitial((MpInterstitialAd) mAd);
            else if(mAd instanceof FbNativeAd)
                return loadFbNative((FbNativeAd) mAd);
            else if(mAd instanceof WebInterstitialAd)
                return loadWebInterstitial((WebInterstitialAd) mAd);
            else if(mAd instanceof DirectInterstitialAd)
                return loadDirectInterstitial((DirectInterstitialAd) mAd);
            else if(mAd instanceof DirectBannerAd)
                return loadDirectBanner((DirectBannerAd) mAd);
            else if(mAd instanceof FbInterstitialAd)
                return loadFbInterstitial((FbInterstitialAd) mAd);
            else if(mAd instanceof AdmobAppOpenAd)
                return loadAppOpen((AdmobAppOpenAd) mAd);
            else if(mAd instanceof GameH5Ad)
                return loadGameH5((GameH5Ad)mAd);
            return false;
        }
        /**
         * Starts the entry at index, recursing to the next one whenever dispatchLoad returns
         * false. Example: with entries A, B, C where A returns false and B starts, index ends at 1
         * and the result is true; if all three return false, index wraps to 0 and the result is
         * false. True only means a request is in flight or already finished, not that an ad
         * exists.
         */
        public boolean loadNext() {
            // Exhausted list: rewind so the next chain starts again from the first entry.
            if (index >= ads.size()) {
                index = 0;
                return false;
            }
            BaseAd ad = ads.get(index);
            if(!dispatchLoad(ad)){
                index++;
                return loadNext();
            }
            return  true;

        }

        /**
         * Reached through releaseLoader from clearAd. After a clear, a late failure callback finds
         * nothing left to try and resets again.
         */
        public void clear(){
            ads.clear();
            index = 0;
        }

        /**
         * Replaces the list with the request's ads and starts the chain, unless a load is already
         * in flight. Returns true when some entry started or finished synchronously, and false
         * when none could start.
         */
        public boolean loadAd(AdSlotConfig request) {
            // Throttle: while loading, a repeat call within 20000 ms returns true without
            // restarting. Example: a load stamped at t=0 and a call at t=5000 returns at once,
            // while a call at t=25000 restarts the chain. paused bypasses this, and a finished
            // load has state 2, so it never takes this branch.
            if (state == 1 && System.currentTimeMillis() - lastLoadTime < 20000 && !paused)
                return true;
            List<BaseAd> list = request.getAds();
            ads.clear();
            index = 0;
            ads.addAll(list);
            // Subclass hook, run after the list is filled and before state becomes loading.
            prepareLoad();
            // Kept so that a chain that cannot start restores the earlier state instead of leaving
            // it at loading.
            int prevState = state;
            state = 1;
            if (loadNext()) {
                // An entry may already have finished synchronously (a ready interstitial calls
                // finishLoad, loadGameH5 sets state 2) or failed and reset. The time is therefore
                // stamped only if the load is still pending.
                if (state == 1)
                    lastLoadTime = System.currentTimeMillis();
                return true;
            }
            state = prevState;
            return false;
        }

        /**
         * Returns false for null or for an ad already loading, so the chain moves on. The listener
         * is attached before load, and success always reports AM_BANNER whatever the banner's
         * class.
         */
        public final boolean loadBanner(final BannerAd banner) {

            if (banner == null) return false;
            if (banner.isLoading())
                return false;
            banner.setListener(new BannerAdListener() {
                @Override
                public void onLoaded(BannerAd loadedAd) {
                    currentAd = banner;
                    finishLoad(AdType.AM_BANNER);
                }

                @Override
                public void onClicked(BannerAd loadedAd) {
                    onAdClicked(AdType.AM_BANNER);
                }

                @Override
                public void onLoadFailed(BannerAd loadedAd, int errorCode, String errorMessage) {
                    // Reports first, then advances; reset runs only when no later entry could be
                    // started.
                    onAdFailedToLoad(AdType.AM_BANNER, errorCode);
                    index++;
                    if (!loadNext()) {
                        reset();
                    }
                }

                @Override
                public void onImpression(BannerAd loadedAd) {

                }
            });
            try {
                // A CUSTOM size type is replaced by a full-width size 50 high before loading.
                if (banner instanceof AdmobBannerAd && "CUSTOM".equals(((AdmobBannerAd) banner).getSizeType()))
                    ((AdmobBannerAd) banner).setAdSize(new AdSize(AdSize.FULL_WIDTH, 50));
                banner.load();
                onLoadRequested(AdType.AM_BANNER);
                return true;
            } catch (Exception ex) {
                // An exception from load returns false so loadNext tries the next entry; the
                // listener set above stays attached.
                ex.printStackTrace();
            }
            return false;
        }

        /**
         * Unlike loadBanner there is no try/catch, so an exception from load propagates out
         * through loadNext. An ad already loading returns false and is skipped.
         */
        public final boolean loadInterstitial(final AdmobInterstitialAd interstitial) {
            if (interstitial == null) return false;
            if (interstitial.isLoading())
                return false;

            // A ready ad is reused without a new request unless the settings force a reload.
            // finishLoad then runs synchronously inside loadAd, which is why loadAd rechecks state
            // before stamping the time.
            if (interstitial.isLoaded() && !appContext.getAdSettings().isReloadForced()) {
                currentAd = interstitial;
                finishLoad(AdType.AM_INTERSTITIAL);
                return true;
            } else {
                interstitial.setListener(new FullScreenAdListener() {
                    @Override
                    public void onLoaded(FullScreenAd ad) {
                        currentAd = interstitial;
                        finishLoad(AdType.AM_INTERSTITIAL);
                    }

                    @Override
                    public void onClicked(FullScreenAd ad) {
                        onAdClicked(AdType.AM_INTERSTITIAL);
                    }

                    @Override
                    public void onClosed(FullScreenAd ad) {
                        onAdClosed(AdType.AM_INTERSTITIAL);
                    }

                    @Override
                    public void onLoadFailed(FullScreenAd loadedAd, int errorCode, String errorMessage) {
                        onAdFailedToLoad(AdType.AM_INTERSTITIAL, errorCode);
                        index++;
                        if (!loadNext()) {
                            reset();
                        }
                    }

                    @Override
                    public void onShown(FullScreenAd ad) {
                        // Moves state to 3 and records the first show time.
                        markShown(AdType.AM_INTERSTITIAL);
                    }
                });
                interstitial.load();
                onLoadRequested(AdType.AM_INTERSTITIAL);
                return true;
            }

        }

        /**
         * There is no isLoading or isLoaded check, so every call issues a new load. On success
         * currentAd is the ad handed to the callback, not nativeAd.
         */
        public final boolean loadNative(final AdmobNativeAd nativeAd) {

            if (nativeAd == null) return false;
            try {
                nativeAd.setListener(new NativeAdListener() {
                    @Override
                    public void onLoaded(NativeAd ad) {
                        currentAd = ad;
                        finishLoad(AdType.AM_NATIVE);
                    }

                    @Override
                    public void onClicked(NativeAd ad) {
                        onAdClicked(AdType.AM_NATIVE);
                    }

                    @Override
                    public void onLoadFailed(NativeAd loadedAd, int errorCode, String errorMessage) {
                        onAdFailedToLoad(AdType.AM_NATIVE, errorCode);
                        index++;
                        if (!loadNext()) {
                            reset();
                        }
                    }

                    @Override
                    public void onImpression(NativeAd ad) {

                    }
                });
                nativeAd.load();
                onLoadRequested(AdType.AM_NATIVE);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return false;
        }

        /**
         * No null check here; a null ad throws. On failure this loader advances to the next
         * entry, and resets when none are left.
         */
        public final boolean loadAppOpen(final AdmobAppOpenAd appOpenAd) {
            // A loaded ad finishes synchronously, and here the reload setting is not consulted.
            if (appOpenAd.isLoaded()) {
                currentAd = appOpenAd;
                finishLoad(AdType.AM_OPEN);
                return true;
            } else {
                appOpenAd.setListener(new AppOpenAdListener() {

                    @Override
                    public void onLoaded(AppOpenAd ad) {
                        currentAd = ad;
                        finishLoad(AdType.AM_OPEN);
                    }

                    @Override
                    public void onLoadFailed(AppOpenAd ad, int errorCode, String errorMessage) {
                        onAdFailedToLoad(AdType.AM_OPEN, errorCode);
                        index++;
                        if (!loadNext()) {
                            reset();
                        }
                    }

                    @Override
                    public void onClosed(AppOpenAd ad) {
                        onAdClosed(AdType.AM_OPEN);
                    }

                    @Override
                    public void onShowFailed(AppOpenAd ad, int errorCode, String errorMessage) {
                        // Show failures go through onAdFailedToLoad, but they do not advance the
                        // index or reset.
                        onAdFailedToLoad(AdType.AM_OPEN, errorCode);
                    }

                    @Override
                    public void onShown(AppOpenAd ad) {
                        markShown(AdType.AM_OPEN);
                    }
                });
                appOpenAd.load();
                onLoadRequested(AdType.AM_OPEN);
                return true;
            }

        }

        /**
         * isLoaded is checked before isLoading, so a ready ad is reused at once. As with app-open
         * ads, the reload setting is ignored.
         */
        public final boolean loadRewarded(final AdmobRewardedAd rewardAd) {

            if (rewardAd == null) return false;
            if (rewardAd.isLoaded()) {
                currentAd = rewardAd;
                finishLoad(AdType.AM_REWARD);
                return true;
            } else {
                if (rewardAd.isLoading())
                    return false;
                rewardAd.setListener(new RewardedAdListener() {
                    // Reward and reward-dismissal events go to their own hooks, separate from
                    // onAdClosed.
                    @Override
                    public void onRewarded(RewardedAd ad) {
                        onRewardEarned();
                    }

                    @Override
                    public void onShown(RewardedAd ad) {
                        markShown(AdType.AM_REWARD);
                    }

                    @Override
                    public void onLoaded(RewardedAd loadedAd) {
                        currentAd = rewardAd;
                        finishLoad(AdType.AM_REWARD);
                    }

                    @Override
                    public void onClicked(RewardedAd ad) {
                        onAdClicked(AdType.AM_REWARD);
                    }

                    @Override
                    public void onClosed(RewardedAd ad) {
                        onAdClosed(AdType.AM_REWARD);
                    }

                    @Override
                    public void onRewardDismissed(RewardedAd ad) {
                        onRewardClosed();
                    }

                    @Override
                    public void onLoadFailed(RewardedAd loadedAd, int errorCode, String errorMessage) {
                        onAdFailedToLoad(AdType.AM_REWARD, errorCode);
                        index++;
                        if (!loadNext()) {
                            reset();
                        }
                    }
                });
                rewardAd.load();
                onLoadRequested(AdType.AM_REWARD);
                return true;
            }

        }

        /**
         * Success calls only onAdStarted, not finishLoad, so state, currentDataType and
         * lastLoadTime are untouched and state stays loading after loadAd. Failures are ignored:
         * no index advance and no reset. onLoadRequested is never called. It returns true unless
         * load throws, so the chain stops here.
         */
        public final boolean loadDirectBanner(final DirectBannerAd directBanner) {
            directBanner.setListener(new BannerAdListener() {
                @Override
                public void onLoaded(BannerAd loadedAd) {
                    currentAd = directBanner;
                    onAdStarted(AdType.DIRECT_BANNER);
                }

                @Override
                public void onClicked(BannerAd loadedAd) {
                }

                @Override
                public void onLoadFailed(BannerAd loadedAd, int errorCode, String errorMessage) {
                }

                @Override
                public void onImpression(BannerAd loadedAd) {

                }
            });
            directBanner.load();
            return true;

        }

        /**
         * Same pattern as loadDirectBanner: onAdStarted on load, no chain advance on failure and
         * no onLoadRequested.
         */
        public final boolean loadDirectInterstitial(final DirectInterstitialAd directInterstitial) {
            directInterstitial.setAdListener(new FullScreenAdListener() {
                @Override
                public void onLoaded(FullScreenAd loadedAd) {
                    currentAd = directInterstitial;
                    onAdStarted(AdType.DIRECT_INTERSTITIAL);
                }

                @Override
                public void onClicked(FullScreenAd ad) {
                    onAdClicked(AdType.DIRECT_INTERSTITIAL);
                }

                @Override
                public void onClosed(FullScreenAd ad) {
                    onAdClosed(AdType.DIRECT_INTERSTITIAL);
                }

                @Override
                public void onLoadFailed(FullScreenAd loadedAd, int errorCode, String errorMessage) {

                }

                @Override
                public void onShown(FullScreenAd ad) {
                    markShown(AdType.DIRECT_INTERSTITIAL);
                }
            });
            directInterstitial.load();
            return true;
        }

        /**
         * Both layout ids come from overridable getters and are set on the ad before load.
         */
        public final boolean loadMpNative(final MpNativeAd mpNative) {
            if (mpNative == null) return false;
            mpNative.setAdListener(new NativeAdListener() {
                @Override
                public void onLoaded(NativeAd ad) {
                    currentAd = ad;
                    finishLoad(AdType.MP_NATIVE);
                }

                @Override
                public void onClicked(NativeAd ad) {
                    onAdClicked(AdType.MP_NATIVE);
                }

                @Override
                public void onLoadFailed(NativeAd loadedAd, int errorCode, String errorMessage) {
                    onAdFailedToLoad(AdType.MP_NATIVE, errorCode);
                    index++;
                    if (!loadNext()) {
                        reset();
                    }
                }

                @Override
                public void onImpression(NativeAd ad) {

                }
            });
            mpNative.setLayoutId(getSmallMpCardLayout());
            mpNative.setVideoLayoutId(getSmallMpVideoCardLayout());
            mpNative.load();
            onLoadRequested(AdType.MP_NATIVE);
            return true;
        }

        /**
         * On success currentAd is the callback's ad rather than mpBanner.
         */
        public final boolean loadMpBanner(final MpBannerAd mpBanner) {
            if (mpBanner == null) return false;
            mpBanner.setListener(new BannerAdListener() {
                @Override
                public void onLoaded(BannerAd loadedAd) {
                    currentAd = loadedAd;
                    finishLoad(AdType.MP_BANNER);
                }

                @Override
                public void onClicked(BannerAd loadedAd) {
                    onAdClicked(AdType.MP_BANNER);
                }

                @Override
                public void onLoadFailed(BannerAd loadedAd, int errorCode, String errorMessage) {
                    onAdFailedToLoad(AdType.MP_BANNER, errorCode);
                    index++;
                    if (!loadNext()) {
                        reset();
                    }
                }

                @Override
                public void onImpression(BannerAd loadedAd) {

                }
            });
            mpBanner.load();
            onLoadRequested(AdType.MP_BANNER);
            return true;
        }

        public final boolean loadMpInterstitial(final MpInterstitialAd mpInterstitial) {
            if (mpInterstitial == null) return false;
            mpInterstitial.setAdListener(new FullScreenAdListener() {
                @Override
                public void onLoaded(FullScreenAd loadedAd) {
                    currentAd = loadedAd;
                    finishLoad(AdType.MP_INTERSTITIAL);
                }

                @Override
                public void onClicked(FullScreenAd ad) {
                    onAdClicked(AdType.MP_INTERSTITIAL);
                }

                @Override
                public void onClosed(FullScreenAd ad) {
                    onAdClosed(AdType.MP_INTERSTITIAL);
                }

                @Override
                public void onLoadFailed(FullScreenAd loadedAd, int errorCode, String errorMessage) {
                    onAdFailedToLoad(AdType.MP_INTERSTITIAL, errorCode);
                    index++;
                    if (!loadNext()) {
                        reset();
                    }
                }

                @Override
                public void onShown(FullScreenAd ad) {
                    markShown(AdType.MP_INTERSTITIAL);
                }
            });
            mpInterstitial.load();
            onLoadRequested(AdType.MP_INTERSTITIAL);
            return true;
        }

        public final boolean loadFbNative(final FbNativeAd fbNative) {
            if (fbNative == null) return false;
            fbNative.setListener(new NativeAdListener() {

                @Override
                public void onLoaded(NativeAd ad) {
                    currentAd = ad;
                    finishLoad(AdType.FB_NATIVE);
                }

                @Override
                public void onClicked(NativeAd ad) {
                    onAdClicked(AdType.FB_NATIVE);
                }

                @Override
                public void onLoadFailed(NativeAd loadedAd, int errorCode, String errorMessage) {
                    onAdFailedToLoad(AdType.FB_NATIVE, errorCode);
                    index++;
                    if (!loadNext()) {
                        reset();
                    }
                    // The failed ad is destroyed only after the chain has moved on; a destroy
                    // error is just logged.
                    try {
                        loadedAd.destroy();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onImpression(NativeAd ad) {

                }
            });
            // onLoadRequested fires before load here, the reverse order of the other load methods.
            onLoadRequested(AdType.FB_NATIVE);
            fbNative.load();
            return true;
        }

        /**
         * Needs an Activity to load. A non-Activity context skips this ad but returns true, so the
         * chain stops here rather than trying the next entry.
         */
        public final boolean loadFbInterstitial(final FbInterstitialAd fbInterstitial) {
            // The context comes from the AppContext singleton, not from the presenter's appContext
            // field.
            Context context = AppContext.getInstance().getCurrentContext();
            boolean isActivityContext = context instanceof Activity;
            if(!isActivityContext){
                onAdSkipped(AdType.FB_INTERSTITIAL);
                return true;
            }
            if (fbInterstitial == null) return false;
            // Unlike loadInterstitial, an ad already loading returns true, so the chain waits on
            // that request instead of moving on.
            if (fbInterstitial.isLoading())
                return true;
            if (fbInterstitial.isLoaded() && !appContext.getAdSettings().isReloadForced()) {
                currentAd = fbInterstitial;
                finishLoad(AdType.FB_INTERSTITIAL);
                return true;
            } else {
                fbInterstitial.setListener(new FullScreenAdListener() {
                    @Override
                    public void onLoaded(FullScreenAd adInfo) {
                        currentAd = fbInterstitial;
                        finishLoad(AdType.FB_INTERSTITIAL);
                    }

                    @Override
                    public void onClicked(FullScreenAd ad) {
                        onAdClicked(AdType.FB_INTERSTITIAL);
                    }

                    @Override
                    public void onClosed(FullScreenAd ad) {
                        onAdClosed(AdType.FB_INTERSTITIAL);
                    }

                    @Override
                    public void onLoadFailed(FullScreenAd loadedAd, int errorCode, String errorMessage) {
                        onAdFailedToLoad(AdType.FB_INTERSTITIAL, errorCode);
                        index++;
                        if (!loadNext()) {
                            reset();
                        }
                    }

                    @Override
                    public void onShown(FullScreenAd ad) {
                        markShown(AdType.FB_INTERSTITIAL);
                    }
                });
                // load takes the Activity verified at the top of the method.
                fbInterstitial.load((Activity) context);
                onLoadRequested(AdType.FB_INTERSTITIAL);
                return true;
            }
        }

        /**
         * Same pattern as loadDirectInterstitial. It returns true unless load throws, so later
         * entries are never tried after it.
         */
        public final boolean loadWebInterstitial(final WebInterstitialAd webInterstitial) {
            webInterstitial.setAdListener(new FullScreenAdListener() {
                @Override
                public void onLoaded(FullScreenAd loadedAd) {
                    currentAd = webInterstitial;
                    onAdStarted(AdType.WEB_INTERSTITIAL);
                }

                @Override
                public void onClicked(FullScreenAd ad) {
                    onAdClicked(AdType.WEB_INTERSTITIAL);
                }

                @Override
                public void onClosed(FullScreenAd ad) {
                    onAdClosed(AdType.WEB_INTERSTITIAL);
                }

                @Override
                public void onLoadFailed(FullScreenAd loadedAd, int errorCode, String errorMessage) {

                }

                @Override
                public void onShown(FullScreenAd ad) {
                    markShown(AdType.WEB_INTERSTITIAL);
                }
            });
            webInterstitial.load();
            return true;
        }

        /**
         * Sets state to 2 right after starting the load, before onLoaded fires, so loadAd does not
         * stamp lastLoadTime and the 20000 ms throttle never applies. Only onLoaded is handled,
         * and it calls onAdStarted alone.
         */
        public final boolean loadGameH5(final GameH5Ad gameH5){
            gameH5.setListener(new GameH5Listener() {
                @Override
                public void onLoaded(GameH5Ad loadedGameH5) {
                    currentAd = loadedGameH5;
                    onAdStarted(AdType.GAME_H5);
                }
            });
            gameH5.load();
            state = 2;
            onLoadRequested(AdType.GAME_H5);
            return true;
        }



    }

    /**
     * Created by canShow on first use and reused for every later load.
     */
    public AdLoader2 loader ;
    /**
     * Set by the load listeners and read by createView, hasAd and buildAdKey; it is null after
     * clearAd.
     */
    public BaseAd currentAd;
    /**
     * Start time of the pending load, used by loadAd's throttle. It is 0 after finishLoad or
     * reset, and -1 after clearAd alone.
     */
    public long lastLoadTime = 0;

    /**
     * When true, loadAd ignores the throttle and restarts the chain.
     */
    public boolean paused = false;

    // 0 idle, 1 loading, 2 loaded, 3 shown
    public int state = 0;

    /**
     * Called after a request is issued, but not by loadDirectBanner, loadDirectInterstitial or
     * loadWebInterstitial.
     */
    public abstract void onLoadRequested(AdType adType);

    public abstract  void onAdLoaded(AdType adType);
    /**
     * finishLoad calls this right after onAdLoaded; the direct, web and game loaders call it
     * alone, without finishLoad.
     */
    public abstract  void onAdStarted(AdType adType);

    /**
     * Reached through markShown, and also directly from a native view's first impression.
     */
    public abstract  void onAdShown(AdType adType);

    /**
     * No-op by default; called when an Fb interstitial is skipped because there is no Activity.
     */
    public void onAdSkipped(AdType adType){

    }

    public abstract  void onAdClosed(AdType adType);

    public abstract  void onRewardEarned();

    public abstract  void onRewardClosed();

    /**
     * Also receives show failures of app-open ads.
     */
    public abstract  void onAdFailedToLoad(AdType adType, int errorCode);

    public abstract  void onAdClicked(AdType adType);

    /**
     * No-op hook run by loadAd after the ad list is copied.
     */
    public void prepareLoad() {

    }

    /**
     * Order matters: state goes to 2, then both callbacks run, then the type is recorded, so the
     * callbacks still see the earlier currentDataType. Zeroing lastLoadTime clears the throttle
     * stamp.
     */
    public final void finishLoad(AdType adType) {
        state = 2;
        long r = System.currentTimeMillis() ;
        onAdLoaded(adType);
        onAdStarted(adType);
        currentDataType = adType;
        lastLoadTime = 0;
    }

    /**
     * -1 until the first show, and clearAd restores -1.
     */
    public long firstShownTime = -1 ;

    /**
     * Type from the last finishLoad; clearAd does not reset it.
     */
    public AdType currentDataType ;

    /**
     * Only the first call after a clear records the time; later calls keep it and only report the
     * show.
     */
    public final void markShown(AdType adType) {
        state = 3;
        if(firstShownTime == -1){
            firstShownTime = System.currentTimeMillis() ;
        }
        onAdShown(adType);
    }

    /**
     * Overridable, and reset goes through it, so an override changes what happens when a chain is
     * exhausted.
     */
    public void resetToIdle() {
        state = 0;
        clearAd();
    }

    /**
     * Run when a chain is exhausted. clearAd sets lastLoadTime to -1, and this then sets it to 0.
     */
    public final void reset() {
        resetToIdle();
        lastLoadTime = 0;
    }

    /**
     * Empties the loader's list and rewinds its index. It does nothing before canShow has created
     * the loader.
     */
    public final void releaseLoader() {
        if (loader != null)
            loader.clear();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Overridable layout id, read by loadMpNative before each load.
     */
    public int getSmallMpCardLayout(){
        return Layouts.small_mp_card_layout;
    }

    public  int getSmallMpVideoCardLayout(){
        return Layouts.small_mp_video_ad_card_layout;
    }

    /**
     * Entry point for a load. A null request or a null ad list returns false. For every entrance
     * except splash (compared by name), disabled ads in the mediation manager also return false.
     * Otherwise the result is loadAd's: true while a load is pending or done.
     */
    public boolean canShow(AdSlotConfig request) {
        if (request == null)
            return false;

        if (request.getAds() == null) return false;
        if (loader == null)
            loader = new AdLoader2();
        if (!EntranceType.SPLASH.getName().equals(entranceType.getName())) {
            MediationManager mInMobileAdManager = getMediationManager();
            if (mInMobileAdManager.isAdsDisabled()) {
                return false;
            }
        }
        return loader.loadAd(request);
    }
    /**
     * Ready means a slot config exists for this placement and the entrance's show rule accepts it;
     * currentAd is not consulted.
     */
    @Override
    public boolean isReady() {
        AdSlotConfig request = findCurrentRequest();
        if (request == null) return false;
        ShowRule spec = getAdSpec();
        if (spec == null) return false;
        return spec.isSatisfied(request);
    }

    /**
     * BannerAd is tested first and MpNativeAd before the general NativeAd case. Any other ad type,
     * or no ad at all, yields null.
     */
    @Override
    public View createView() {
        AdSlotConfig request = findCurrentRequest();
        if(request==null)return null;
        if (currentAd != null) {
            if (currentAd instanceof BannerAd) {
                return createBannerView((BannerAd) currentAd);
            } else if (currentAd instanceof MpNativeAd) {
                return createMpNativeView(request, (MpNativeAd) currentAd);
            } else if (currentAd instanceof NativeAd) {
                return createNativeView(request, (NativeAd) currentAd);
            }
        }
        return null;
    }

    /**
     * Looked up by the entrance's placement id on each call, so it is null whenever the manager
     * has no config for it.
     */
    @Override
    public AdSlotConfig findCurrentRequest() {
        return getMediationManager().findSlotConfig(entranceType.getPlacementId());
    }

    @Override
    public boolean hasAd() {
        return currentAd != null;
    }


    /**
     * Returns to idle, drops currentAd, empties the loader list and releases the slot config;
     * currentDataType is left as it was.
     */
    @Override
    public void clearAd() {
        firstShownTime = -1 ;
        lastLoadTime = -1 ;
        state = 0;
        currentAd = null;
        releaseLoader();
        releaseCurrent();
    }
    public final void releaseCurrent(){
        AdSlotConfig request = findCurrentRequest();
        if (request == null) return;
        request.release();
    }

    /**
     * Fb natives use createFbNativeView, which returns null by default, so they yield no view
     * unless a subclass overrides it. All other natives use createAmNativeView. Exceptions are
     * logged, and the view built so far, possibly null, is returned.
     */
    public final View createNativeView(AdSlot request, NativeAd nativeAd) {
        NativeAdView mNativeView = null;
        try {
            if(currentAd instanceof FbNativeAd)
                mNativeView = createFbNativeView();
            else {
                boolean isAdm =(currentAd instanceof AdmobNativeAd) && ((AdmobNativeAd) currentAd).getMediationAdapter().equals("com.google.ads.mediation.facebook.FacebookMediationAdapter") ;
                mNativeView = createAmNativeView();
            }
            if (mNativeView == null) return null;
            final NativeAdView nativeView = mNativeView;
            // Reports the first impression only, because the listener removes itself. It calls
            // onAdShown directly rather than markShown, so state and firstShownTime are not
            // updated.
            mNativeView.setEventListener(new NativeAdViewListener() {
                @Override
                public void onImpression(AdSlot request) {
                    if (currentAd == null) return;
                    // The type comes from currentAd's class when the impression fires, with
                    // UNKNOWN for any other class.
                    onAdShown(currentAd instanceof FbNativeAd?AdType.FB_NATIVE:(currentAd instanceof AdmobNativeAd?AdType.AM_NATIVE:(currentAd instanceof MpNativeAd?AdType.MP_NATIVE:AdType.UNKNOWN)));
                    nativeView.setEventListener(null);
                }
            });
            mNativeView.bind(request, nativeAd);
            // The social text view is looked up after bind and filled from the Fb ad.
            if(AdUtils.isFbNative(currentAd)){
                TextView tvFbSocialText = mNativeView.findViewById(ViewIds.tv_fb_social_text) ;
                tvFbSocialText.setText(((FbNativeAd)currentAd).getSocialContext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mNativeView;
    }

    public abstract NativeAdView createAmNativeView();

    public FbNativeAdView createFbNativeView(){
        return null ;
    }

    /**
     * Counts as shown as soon as the view is created, before binding, unlike the impression-based
     * native path.
     */
    public final View createMpNativeView(AdSlot request, MpNativeAd mpNative) {
        NativeAdView mpNativeView = new MpNativeAdView(appContext);
        markShown(AdType.MP_NATIVE);
        mpNativeView.bind(request, mpNative);
        return mpNativeView;
    }

    /**
     * Empties any previous parent of the banner's view so the same view can be returned and
     * attached again.
     */
    public final View createBannerView(BannerAd banner) {
        final View v = banner.getView();
        if (v == null) return null;
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeAllViews();
        }
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each createBannerView call marks at most
                // one show. Only platforms am and mp are marked; others are never counted as
                // shown.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                switch (banner.getPlatform()) {
                    case "am":
                        markShown(AdType.AM_BANNER);
                        break;
                    case "mp":
                        markShown(AdType.MP_BANNER);
                        break;
                    default:
                        break;
                }
            }
        });
        return v;
    }

    /**
     * Fetched from the app context's module registry by key on every call and cast to
     * MediationManager.
     */
    public final MediationManager getMediationManager(){
        return (MediationManager)appContext.getModule("in_md") ;
    }

    public BaseAd getCurrentAd() {
        return currentAd;
    }

    /**
     * Appends the Am adapter name of the current ad to the entrance name. Example: entrance home
     * with adapter XAdapter gives home_XAdapter. An empty name, error in any case, or a name
     * containing the checked substring gives just home, and other ad classes never add a suffix.
     */
    public String buildAdKey(){
        String via = "";
        if(currentAd instanceof  AdmobBannerAd){
            try {
                via = ((AdmobBannerAd)currentAd).getAdapterName();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(currentAd instanceof AdmobInterstitialAd){
            try {
                via = ((AdmobInterstitialAd)currentAd).getAdapterName();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(currentAd instanceof AdmobNativeAd){
            try {
                via = ((AdmobNativeAd)currentAd).getMediationAdapter();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(via))
            if(via.toLowerCase().contains("admob") || via.toLowerCase().equals("error")){
                via = "";
            }else
                via = "_" + via;
        else
            via = "";
        return entranceType.getName() + via;
    }

}
