/*
 * Stand-in for Play Billing's SkuDetails: a product found by a query.
 */
package com.android.billingclient.api;

public class SkuDetails {
    public final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }
}
