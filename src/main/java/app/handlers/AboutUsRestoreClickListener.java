/*
 * Click handler attached to the About_us second ad layout. It takes the first SKU details entry
 * from the shared list, builds purchase parameters from it and launches the billing flow from the
 * About_us activity.
 */
package app.handlers;

import android.view.View;

import billing.BillingResult;
import billing.PurchaseParams;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class AboutUsRestoreClickListener implements View.OnClickListener {

    public final List skuDetails;
    public final AboutUsProductsListener owner;

    public AboutUsRestoreClickListener(AboutUsProductsListener aboutUsProductsListener, ArrayList arrayList) {
        owner = aboutUsProductsListener;
        skuDetails = arrayList;
    }

    @Override
    public final void onClick(View view) {
        // An empty list or a failed cast throws inside the try, and the click then has no effect.
        try {
            PurchaseParams.Builder builder = new PurchaseParams.Builder();
            builder.setSkuDetails((SkuDetails) skuDetails.get(0));
            PurchaseParams purchaseParams = builder.build();
            BillingResult billingResult = owner.aboutUs.billingClient.launchBillingFlow(owner.aboutUs, purchaseParams);
        } catch (Exception e) {
        }
    }
}
