/*
 * Keeps one shared service client in static fields and connects it on demand, reporting results
 * through a LoadCallback. load builds and connects a client only when none is held. The connect
 * callback then either passes the client to the callback and the application and marks it ready,
 * or disconnects and clears it so a later load builds again.
 */
package ultra.ads;

import com.UcpApplication;

public class AdLoader {

    public interface LoadCallback {
        void onLoaded(final ServiceClient ad);
        void onError2(int error);
        void onRetriesExhausted();
    }

    public static ServiceClient interstitial;
    public static boolean adReady;
    /**
     * Counts clients built since the last exhaustion. Success does not reset it, so
     * connect-and-release cycles count as well.
     */
    public static int retryCount;

    public static void release() {
        if (interstitial != null) {
            interstitial.disconnect();
            interstitial = null;
        }
    }

    public static void load(LoadCallback callback) {
        if (interstitial == null) {
            // Gives up after three attempts and starts counting again.
            if (retryCount >= 3) {
                // Example: three failed builds leave retryCount at 3, so the fourth call resets it
                // to 0, reports exhaustion and builds nothing; the fifth call builds again.
                retryCount = 0;
                callback.onRetriesExhausted();
                return;
            }
            ServiceClient.Builder builder = ServiceClient.newBuilder(
                    UcpApplication.getInstance());
            builder.enableDefaults();
            builder.setListener(UcpApplication.getInstance());
            adReady = false;
            interstitial = builder.build();
            retryCount++;
            interstitial.connect(new CompletionCallback() {
                @Override
                public void setListener(ConnectionResult error) {
                    if (error.getCode() != 0) {
                        interstitial.disconnect();
                        interstitial = null;
                        callback.onError2(error.getCode());
                    } else {
                        callback.onLoaded(interstitial);
                        UcpApplication.getInstance().setServiceClient(interstitial);
                        adReady = true;
                    }
                }

                @Override
                public void notifyComplete() {
                    callback.onError2(-1);
                    interstitial.disconnect();
                    interstitial = null;
                    adReady = false;
                }
            });
        } else {
            // An existing connected client is handed back without reconnecting, and the retry count
            // is left alone. A client whose connect result is still pending is not handed back.
            if (adReady) {
                callback.onLoaded(interstitial);
            }
        }
    }

}
