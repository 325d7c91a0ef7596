/*
 * Starts the billing purchase flow on the convert screen for the first product in the details
 * list, using the activity and billing client of the owning listener.
 */
package app.handlers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.example.slowmotion.ConvertActivity1;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseClickListener implements View.OnClickListener {
    public final SkuDetailsResponseListener owner;
    public final List skuDetails;

    public PurchaseClickListener(SkuDetailsResponseListener skuDetailsResponseListener, ArrayList arrayList) {
        this.owner = skuDetailsResponseListener;
        this.skuDetails = arrayList;
    }

    @Override
    public final void onClick(View view) {
        try {
            billing.PurchaseParams.Builder builder = new billing.PurchaseParams.Builder();
            // Only element 0 is used; an empty list or a launch failure throws, and the catch only
            // prints the stack trace.
            builder.setSkuDetails((SkuDetails) skuDetails.get(0));
            billing.PurchaseParams flowParams = builder.build();
            ConvertActivity1 activity = owner.activity;
            activity.billingClient.launchBillingFlow(activity, flowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
