/*
 * Starts the billing purchase flow on the creation screen for the first product in the details
 * list, using the activity and billing client of the owning listener.
 */
package app.handlers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.example.slowmotion.CreationActivity;

import java.util.ArrayList;
import java.util.List;

public final class CreationPurchaseClickListener implements View.OnClickListener {
    public final CreationSkuDetailsResponseListener owner;
    public final List skuDetails;

    public CreationPurchaseClickListener(CreationSkuDetailsResponseListener creationSkuDetailsResponseListener, ArrayList arrayList) {
        this.owner = creationSkuDetailsResponseListener;
        this.skuDetails = arrayList;
    }

    @Override
    public final void onClick(View view) {
        try {
            billing.PurchaseParams.Builder builder = new billing.PurchaseParams.Builder();
            // Only element 0 is used, so an empty list throws IndexOutOfBoundsException; the catch
            // below swallows it and the click then has no effect.
            builder.setSkuDetails((SkuDetails) skuDetails.get(0));
            billing.PurchaseParams flowParams = builder.build();
            CreationActivity activity = owner.activity;
            activity.billingClient.launchBillingFlow(activity, flowParams);
        } catch (Exception e) {
            // Failures to start the purchase flow are ignored.
        }
    }
}
