/*
 * Starts the in-app product lookup once billing setup reports success. It asks the About_us
 * screen's billingClient for the details of the single "stop.ads" item of type "inapp", and hands
 * the reply to AboutUsProductsListener, which wires the purchase buttons.
 */
package app.handlers;

import billing.BillingResult;
import billing.PurchaseCallback;
import billing.SkuQueryParams;

import com.example.slowmotion.About_us;

import java.util.ArrayList;

public final class AboutUsBillingListener implements PurchaseCallback {

    public final About_us aboutUs;

    public AboutUsBillingListener(About_us aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the only case that sends the query; any other code leaves the
        // About_us buttons without purchase listeners.
        if (billingResult.responseCode == 0) {
            final ArrayList<String> skuList = new ArrayList<>();
            skuList.add("stop.ads");
            SkuQueryParams.Builder params = new SkuQueryParams.Builder();
            params.skuList = new ArrayList<>(skuList);
            params.skuType = "inapp";
            aboutUs.billingClient.querySkuDetailsAsync(params.build(), new AboutUsProductsListener(aboutUs));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
