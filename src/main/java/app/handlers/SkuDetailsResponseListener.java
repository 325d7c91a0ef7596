/*
 * Receives the product-details result on the convert screen and, on success with a list, makes a
 * click on crossLayout start the purchase of that list's first product.
 */
package app.handlers;

import com.example.slowmotion.ConvertActivity1;

import java.util.ArrayList;

public final class SkuDetailsResponseListener implements billing.SkuDetailsResponseListener {
    public final ConvertActivity1 activity;

    public SkuDetailsResponseListener(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(billing.BillingResult billingResult, ArrayList skuDetailsList) {
        // On a failure code or a null list, crossLayout keeps whatever click listener it already
        // had.
        if (billingResult.responseCode == 0 && skuDetailsList != null) {
            activity.crossLayout.setOnClickListener(new PurchaseClickListener(this, skuDetailsList));
        }
    }
}
