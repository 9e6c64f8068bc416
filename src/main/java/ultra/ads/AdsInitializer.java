/*
 * Runs Audience Network SDK initialization at most once at a time and hands its single result to
 * every caller that asked while it was running. The first request sets initializing, queues its
 * callback and starts the SDK with this object as listener. Requests made while that runs only
 * queue their callbacks, and requests made after a success get onSuccess at once. A failure leaves
 * initialized false, so the next request starts a new attempt.
 */
package ultra.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

public class AdsInitializer implements AudienceNetworkAds.InitListener {

    public interface InitCallback {
        void onSuccess();
        void onError(String message);
    }

    public static AdsInitializer instance;
    public boolean initializing = false;
    public boolean initialized =  false;
    public ArrayList<InitCallback> pending = new ArrayList<>();

    public static AdsInitializer getInstance() {
        if (instance == null)
            instance = new AdsInitializer();
        return instance;
    }

    public void initForPlacement(Context context, String placementId, InitCallback cb) {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(placementId);
        getInstance().initForPlacements(context, ids, cb);
    }

    public void initForPlacements(Context context, ArrayList<String> placementIds, InitCallback cb) {
        if (initializing) {
            pending.add(cb);
            return;
        }

        if (initialized) {
            cb.onSuccess();
            return;
        }

        initializing = true;

        getInstance().pending.add(cb);
        AudienceNetworkAds
                .buildInitSettings(context)
                .withMediationService("GOOGLE:5.9.0.1")
                .withPlacementIds(placementIds)
                .withInitListener(this)
                .initialize();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        initializing = false;
        initialized = initResult.isSuccess();

        // Callbacks are notified from a copy of the queue because a callback may request
        // initialization again and add to pending while the loop runs.
        ArrayList<InitCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (InitCallback cb : callbacks) {
            if (initResult.isSuccess())
                cb.onSuccess();
            else
                cb.onError(initResult.getMessage());
        }
    }
}
