/*
 * Handles the SKU details reply for MainActivity. When the code is 0 and a list arrived, the cross
 * layout and the stop-ads button each get a click listener that buys the first item of that list.
 */
package app.handlers;

import billing.BillingResult;
import billing.SkuDetailsResponseListener;

import com.example.slowmotion.MainActivity;

import java.util.ArrayList;

public final class MainProductsListener implements SkuDetailsResponseListener {

    public final MainActivity activity;

    public MainProductsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onSkuDetailsResponse ( BillingResult billingResult , ArrayList list) {
        if (billingResult.responseCode == 0 && list != null) {
            activity.crossLayout.setOnClickListener(new MainSkuClickListener(this, list));
            activity.stopAddButton.setOnClickListener(new MainUpgradeClickListener(this, list));
        }
    }
}
