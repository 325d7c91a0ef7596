/*
 * On successful billing setup, queries the details of the single "stop.ads" in-app item through
 * MainActivity's static billingHelper. The reply goes to MainProductsListener, which attaches the
 * purchase click listeners.
 */
package app.handlers;

import billing.BillingResult;
import billing.PurchaseCallback;
import billing.SkuQueryParams;

import com.example.slowmotion.MainActivity;

import java.util.ArrayList;

public final class MainBillingListener implements PurchaseCallback {

    public final MainActivity activity;

    public MainBillingListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Only response code 0 issues the query, and the disconnect callback below does nothing,
        // so a lost connection is not retried here.
        if (billingResult.responseCode == 0) {
            final ArrayList<String> skuList = new ArrayList<>();
            skuList.add("stop.ads");
            SkuQueryParams.Builder params = new SkuQueryParams.Builder();
            params.skuList = new ArrayList<>(skuList);
            params.skuType = "inapp";
            MainActivity.billingHelper.querySkuDetailsAsync(params.build(), new MainProductsListener(activity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
