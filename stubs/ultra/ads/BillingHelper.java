// Stand-in for the app's Google Play Billing helper: there is no store in this build, so the
// subscription query answers "not subscribed". Only a test may change the answer, through
// setSubscribedForTest.
package ultra.ads;

public final class BillingHelper {
    private static boolean subscribed = false;

    private BillingHelper() {
    }

    public static void querySubscription(BillingCallback callback) {
        callback.onSubscriptionResult(subscribed);
    }

    /** For tests only: the answer of the next queries. */
    public static void setSubscribedForTest(boolean on) {
        subscribed = on;
    }
}
