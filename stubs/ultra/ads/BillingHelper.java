// Stand-in for the app's Google Play Billing helper: there is no store in this build, so the
// subscription query always answers "not subscribed".
package ultra.ads;

public final class BillingHelper {
    private BillingHelper() {
    }

    public static void querySubscription(BillingCallback callback) {
        callback.onSubscriptionResult(false);
    }
}
