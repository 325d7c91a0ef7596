/*
 * Stand-in for Play Billing's SkuDetailsParams: the product type and ids to query.
 */
package billing;

import java.util.List;

public class SkuQueryParams {
    public final String skuType;
    public final List<String> skuList;

    SkuQueryParams(Builder builder) {
        skuType = builder.skuType;
        skuList = builder.skuList;
    }

    public static class Builder {
        public String skuType;
        public List<String> skuList;

        public SkuQueryParams build() {
            return new SkuQueryParams(this);
        }
    }
}
