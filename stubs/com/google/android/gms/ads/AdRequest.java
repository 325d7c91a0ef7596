/*
 * Stand-in for the Google Mobile Ads AdRequest and its Builder: the ad stand-ins take no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
