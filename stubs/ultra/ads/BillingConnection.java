// Stand-in for the app's Google Play Billing helper: the connection to the store.
package ultra.ads;

public class BillingConnection {
}
