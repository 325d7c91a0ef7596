/*
 * Receives the SKU details reply requested by AboutUsBillingListener. On success it attaches three
 * click listeners to the About_us screen, which all share the same details list and each launch a
 * purchase of its first entry.
 */
package app.handlers;

import billing.BillingResult;
import billing.SkuDetailsResponseListener;

import com.example.slowmotion.About_us;

import java.util.ArrayList;

public final class AboutUsProductsListener implements SkuDetailsResponseListener {

    public final About_us aboutUs;

    public AboutUsProductsListener(About_us aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onSkuDetailsResponse ( BillingResult billingResult , ArrayList list) {
        // A non-zero code or a null list leaves all three views without these listeners.
        if (billingResult.responseCode == 0 && list != null) {
            aboutUs.firstAdLayout.setOnClickListener(new AboutUsSkuClickListener(this, list));
            aboutUs.secondAdLayout.setOnClickListener(new AboutUsRestoreClickListener(this, list));
            aboutUs.stopAdsButton.setOnClickListener(new AboutUsPremiumClickListener(this, list));
        }
    }
}
