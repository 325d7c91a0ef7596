package app.handlers;

import android.util.Log;

public final class InterstitialAdCallback extends androidx.activity.result.d_2 {

    public final MainInterstitialLoadCallback owner;

    public InterstitialAdCallback(MainInterstitialLoadCallback mainInterstitialLoadCallback) {
        owner = mainInterstitialLoadCallback;
    }

    @Override
    public final void e() {
        owner.activity.showExitDialog();
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void g() {
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void i() {
        Log.d("TAG", "The ad was shown.");
    }
}
