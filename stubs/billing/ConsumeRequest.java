/*
 * Stand-in for Play Billing's ConsumeParams: the token of the purchase to consume.
 */
package billing;

public class ConsumeRequest {
    public final String purchaseToken;

    ConsumeRequest(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static class Builder {
        public String purchaseToken;

        public ConsumeRequest build() {
            return new ConsumeRequest(purchaseToken);
        }
    }
}
