// Stand-in for Pangle (com.bytedance.sdk.openadsdk, TT* API): only the members the app calls; a
// load succeeds with a blank ad unless standin.AdStandIn.failPangle is set.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

/** Serves plain ads: a blank banner or feed view, or the plain full-screen screen. */
final class StandInAdNative implements TTAdNative {
    private static final int NO_FILL = 20001;
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.failPangle) {
                listener.onError(NO_FILL, "no ad");
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new FeedAd(context)));
            }
        });
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.failPangle) {
                listener.onError(NO_FILL, "no ad");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new BannerAd(context)));
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.failPangle) {
                listener.onError(NO_FILL, "no ad");
            } else {
                listener.onFullScreenVideoAdLoad(new FullScreenAd());
            }
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.failPangle) {
                listener.onError(NO_FILL, "no ad");
            } else {
                listener.onRewardVideoAdLoad(new RewardAd());
            }
        });
    }

    private static final class FeedAd implements TTFeedAd {
        private final View view;

        FeedAd(Context context) {
            view = AdStandIn.blankView(context, -1, 160);
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public TTImage getIcon() {
            return new TTImage("");
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.singletonList(new TTImage(""));
        }

        @Override
        public String getButtonText() {
            return "";
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public int getImageMode() {
            return 3;
        }

        @Override
        public void setVideoAdListener(VideoAdListener listener) {
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                               List<View> creativeViews, AdInteractionListener listener) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
            listener.onAdShow(this);
        }
    }

    private static final class BannerAd implements TTNativeExpressAd {
        private final View view;
        private ExpressAdInteractionListener listener;

        BannerAd(Context context) {
            view = AdStandIn.blankView(context, 320, 50);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, 1);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow(v, 1);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }

    private static final class FullScreenAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            AdStandIn.showScreen(activity, () -> listener.onAdShow(), () -> listener.onAdClose());
        }
    }

    private static final class RewardAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /** The plain screen is watched to its end, so the reward is verified when it is up. */
        @Override
        public void showRewardVideoAd(Activity activity) {
            AdStandIn.showScreen(activity, () -> {
                listener.onAdShow();
                listener.onRewardVerify(true, 1, "");
            }, () -> listener.onAdClose());
        }
    }
}
