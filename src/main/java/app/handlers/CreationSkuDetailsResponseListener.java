/*
 * Receives the product-details result on the creation screen and, on success with a list, makes a
 * click on crossLayout start the purchase of that list's first product.
 */
package app.handlers;

import com.example.slowmotion.CreationActivity;

import java.util.ArrayList;

public final class CreationSkuDetailsResponseListener implements billing.SkuDetailsResponseListener {
    public final CreationActivity activity;

    public CreationSkuDetailsResponseListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(billing.BillingResult billingResult, ArrayList skuDetailsList) {
        // On a failure code or a null list, crossLayout keeps whatever click listener it already
        // had.
        if (billingResult.responseCode == 0 && skuDetailsList != null) {
            activity.crossLayout.setOnClickListener(new CreationPurchaseClickListener(this, skuDetailsList));
        }
    }
}
