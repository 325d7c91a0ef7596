/*
 * Registered as an AdView's ad listener, it overrides only the loaded callback, so every other ad
 * event leaves the view's visibility unchanged.
 */
package com.example.slowmotion;

import android.view.View;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the banner visible once it has loaded.
 */
public final class AdVisibilityListener extends AdListener {
    public final AdView view;

    public AdVisibilityListener(AdView adView) {
        this.view = adView;
    }

    @Override
    public final void onAdLoaded() {
        view.setVisibility(View.VISIBLE);
    }
}
