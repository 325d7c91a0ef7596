/*
 * Full-screen content callback that MainInterstitialLoadCallback attaches to each loaded
 * interstitial; it reaches MainActivity through that owner.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final MainInterstitialLoadCallback owner;

    public InterstitialAdCallback(MainInterstitialLoadCallback mainInterstitialLoadCallback) {
        owner = mainInterstitialLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal shows the exit dialog and then clears the stored ad, so an interstitial that
        // was shown is not reused.
        owner.activity.showExitDialog();
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // A failure to show clears the ad without showing the exit dialog.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
