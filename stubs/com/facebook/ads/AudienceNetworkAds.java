// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): only the
// members the app calls; initialisation succeeds unless standin.AdStandIn.failFacebook is set.
package com.facebook.ads;

import android.content.Context;

import java.util.List;

import standin.AdStandIn;

public final class AudienceNetworkAds {

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withMediationService(String mediationService) {
            return this;
        }

        public InitSettingsBuilder withPlacementIds(List<String> placementIds) {
            return this;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            final boolean success = !AdStandIn.failFacebook;
            AdStandIn.post(() -> {
                if (listener != null) {
                    listener.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return success;
                        }

                        @Override
                        public String getMessage() {
                            return success ? "" : "Initialization failed.";
                        }
                    });
                }
            });
        }
    }
}
