/*
 * Stores the outcome of an interstitial load on MainActivity. A loaded ad is kept in
 * interstitialAd with an InterstitialAdCallback attached; a failed load logs its message and sets
 * the field to null.
 */
package app.handlers;

import android.util.Log;

import ads.AdFailure;

import com.example.slowmotion.MainActivity;

import interstitial.AdLoadCallback;
import interstitial.FullScreenAd;

public final class MainInterstitialLoadCallback extends AdLoadCallback {

    public final MainActivity activity;

    public MainInterstitialLoadCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdFailure error) {
        Log.i("MainActivity", (String) error.message);
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        FullScreenAd interstitialAd = (FullScreenAd) loadedAd;
        activity.interstitialAd = interstitialAd;
        // The callback receives this object so that it can later clear the same activity field.
        interstitialAd.setContentCallback(new InterstitialAdCallback(this));
    }
}
