/*
 * Click handler for the About_us stop-ads button. It builds purchase parameters from the first SKU
 * details entry in the list given by AboutUsProductsListener, then starts the billing flow on the
 * About_us activity through its billingClient.
 */
package app.handlers;

import android.view.View;

import billing.BillingResult;
import billing.PurchaseParams;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class AboutUsPremiumClickListener implements View.OnClickListener {

    public final List skuDetails;
    public final AboutUsProductsListener owner;

    public AboutUsPremiumClickListener(AboutUsProductsListener aboutUsProductsListener, ArrayList list) {
        owner = aboutUsProductsListener;
        skuDetails = list;
    }

    @Override
    public final void onClick(View view) {
        // An empty list or an element that is not a SkuDetails throws inside this try; the catch
        // below drops it, so the click then does nothing.
        try {
            PurchaseParams.Builder builder = new PurchaseParams.Builder();
            builder.setSkuDetails((SkuDetails) skuDetails.get(0));
            PurchaseParams purchaseParams = builder.build();
            BillingResult billingResult = owner.aboutUs.billingClient.launchBillingFlow(owner.aboutUs, purchaseParams);
        } catch (Exception e) {
        }
    }
}
