/*
 * Starts purchase setup on the creation screen: when billing setup succeeds, it queries details
 * for the in-app product "stop.ads" asynchronously and passes the result to
 * CreationSkuDetailsResponseListener.
 */
package app.handlers;

import com.example.slowmotion.CreationActivity;

import java.util.ArrayList;

public final class CreationPurchaseCallbackListener implements billing.PurchaseCallback {
    public final CreationActivity activity;

    public CreationPurchaseCallbackListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(billing.BillingResult billingResult) {
        // Response code 0 counts as success; with any other code no query runs, so this chain
        // never wires the purchase button.
        if (billingResult.responseCode == 0) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("stop.ads");
            billing.SkuQueryParams.Builder paramsBuilder = new billing.SkuQueryParams.Builder();
            paramsBuilder.skuList = new ArrayList<>(skuList);
            paramsBuilder.skuType = "inapp";
            activity.billingClient.querySkuDetailsAsync(paramsBuilder.build(), new CreationSkuDetailsResponseListener(activity));
        }
    }
}
