/*
 * Stand-in for the Mobile Ads SDK's NativeAd: the assets of a loaded native ad; any may be null.
 */
package adsinternal;

import android.graphics.drawable.Drawable;

import adsclient.MediaContentHolder;

public class LoadedNativeAd {
    /**
     * The icon is a public field here, while the SDK's NativeAd exposes it only through getIcon(),
     * which this stub lacks.
     */
    public final Image icon;
    private final String headline, body, callToAction, price, store, advertiser;
    private final Double starRating;
    private final MediaContentHolder mediaContent;

    public LoadedNativeAd(String headline, String body, String callToAction, Image icon, String price, String store,
            Double starRating, String advertiser, MediaContentHolder mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MediaContentHolder getMediaContent() {
        return mediaContent;
    }

    /** An image asset. */
    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
