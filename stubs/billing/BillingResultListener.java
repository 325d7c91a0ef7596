/*
 * Stand-in for Play Billing's ConsumeResponseListener: receives the result of a consume call.
 */
package billing;

public interface BillingResultListener {
    void onResult(BillingResult billingResult);
}
