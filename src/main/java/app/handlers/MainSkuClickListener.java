/*
 * Click handler for MainActivity's cross layout. It builds purchase parameters from the first SKU
 * details entry and launches the billing flow through the static MainActivity.billingHelper, with
 * the owning activity as host.
 */
package app.handlers;

import android.view.View;

import billing.BillingResult;
import billing.PurchaseParams;

import com.android.billingclient.api.SkuDetails;
import com.example.slowmotion.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class MainSkuClickListener implements View.OnClickListener {

    public final List skuDetails;
    public final MainProductsListener owner;

    public MainSkuClickListener(MainProductsListener mainProductsListener, ArrayList list) {
        owner = mainProductsListener;
        skuDetails = list;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, such as one from an empty list or a failed cast, is caught below, and the
        // click then does nothing.
        try {
            PurchaseParams.Builder builder = new PurchaseParams.Builder();
            builder.setSkuDetails((SkuDetails) skuDetails.get(0));
            PurchaseParams purchaseParams = builder.build();
            BillingResult billingResult = MainActivity.billingHelper.launchBillingFlow(owner.activity, purchaseParams);
        } catch (Exception e) {
        }
    }
}
