/*
 * Stand-in for Play Billing's BillingClientStateListener: told when the connection is set up or lost.
 */
package billing;

public interface PurchaseCallback {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
