/*
 * Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback: told of the loaded ad or the failure.
 */
package interstitial;

import ads.AdFailure;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object loadedAd) {
    }

    public void onAdFailedToLoad(AdFailure error) {
    }
}
