package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Listener invoked for SkuDetails response.
 */
public interface SkuDetailsListener {

    /**
     * Callback that notifies when a sku details query has responded.
     */
    void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                              @Nullable List<SkuDetails> skuDetailsList);
}
