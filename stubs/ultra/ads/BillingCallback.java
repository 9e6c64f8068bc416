// Stand-in for the app's Google Play Billing helper: the callbacks of a query.
package ultra.ads;

public interface BillingCallback {
    void onBillingCanceled();

    void onBillingFinished();

    void onResponseCode(int code);

    void onBillingClientReady(BillingConnection billingClient);

    void onSubscriptionResult(boolean subscribed);

    void onBillingStarted();
}
