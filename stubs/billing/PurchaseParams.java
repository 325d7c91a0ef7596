/*
 * Stand-in for Play Billing's BillingFlowParams: the product a purchase flow offers.
 */
package billing;

import com.android.billingclient.api.SkuDetails;

public class PurchaseParams {
    public final SkuDetails skuDetails;

    PurchaseParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public PurchaseParams build() {
            // No check for missing SkuDetails; Play Billing's build() throws then.
            return new PurchaseParams(skuDetails);
        }
    }
}
