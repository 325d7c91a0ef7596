/*
 * Stand-in for the Google Mobile Ads AdListener: told when the test ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
