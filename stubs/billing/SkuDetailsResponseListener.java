/*
 * Stand-in for Play Billing's SkuDetailsResponseListener: receives the products a query found.
 */
package billing;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList list);
}
