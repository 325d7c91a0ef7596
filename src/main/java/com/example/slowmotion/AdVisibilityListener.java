package com.example.slowmotion;

import com.google.android.gms.ads.AdView;

import ads.BannerListener;

/**
 * Makes the banner visible (0 is View.VISIBLE) once it has loaded.
 */
public final class AdVisibilityListener extends BannerListener {
    public final AdView view;

    public AdVisibilityListener(AdView adView) {
        this.view = adView;
    }

    @Override
    public final void onBannerLoaded() {
        view.setVisibility(0);
    }
}
