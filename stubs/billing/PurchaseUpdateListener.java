/*
 * Stand-in for Play Billing's PurchasesUpdatedListener: receives the outcome of a purchase flow.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
