/*
 * Loads one native ad for the unit id stored in R.string.natives and shows it inside a given
 * placeholder. A loader builder is made from the registry's client factory. A loaded-ad listener,
 * video-enabled native options and a failure listener are then attached to it one at a time, and
 * each attach logs a RemoteException instead of stopping. The built loader issues a request with
 * default settings, and the placeholder and container change only when an ad arrives.
 */
package app.handlers;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ads.AdEventListener;
import ads.AdFailure;
import ads.LoadRequest;
import ads.NativeLoader;
import ads.VideoControl;
import ads.VideoSettings;

import adsclient.AdListenerWrapper;
import adsclient.ClientFactory;
import adsclient.ClientRegistry;
import adsclient.LoaderBuilder;
import adsclient.LoaderBuilderTask;
import adsclient.MediaContentHolder;
import adsclient.NoOpAdLoader;
import adsclient.NoOpAdLoaderProxy;

import adsformats.NativeSettings;

import adsinternal.AdapterCreator;
import adsinternal.AdsLog;
import adsinternal.LoadedNativeAd;
import adsinternal.NativeListenerWrapper;
import adsinternal.NativeOptionsParcel;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdBase;

public final class NativeAdLoader {
    /**
     * Callers pass a placeholder that receives the ad view and a container that is made visible
     * once it is filled; nothing is shown when loading fails.
     */
    public static void populateNativeAd(final Context context, final FrameLayout nativeAdPlaceholder, final LinearLayout nativeAdContainer) {
        String unitId = context.getString(R.string.natives);
        ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The task's run result is cast to LoaderBuilder, and every later setter works on that
        // builder.
        LoaderBuilder builder = (LoaderBuilder) new LoaderBuilderTask(clientFactory, context, unitId, adapterCreator).run(context, false);
        NativeAdBase.LoadedListener loadedListener = new NativeAdBase.LoadedListener() {

            @Override
            public final void onNativeAdLoaded(final LoadedNativeAd nativeAd) {
                // Each load inflates a fresh ad_app_install view without a parent; it is attached
                // only at the end of this callback.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.ad_app_install, null);

                // Registering each asset view on the NativeAdView lets the code below read these
                // views back through the matching getters.
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // Headline and media are set without a null check, unlike the assets that follow.
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // These assets aren't guaranteed to be in every NativeAd, so it's important to check
                // before trying to display them.
                if (nativeAd.getBody() == null) {
                    // Missing text assets use INVISIBLE, which keeps their space in the layout,
                    // while a missing icon below uses GONE and gives its space up.
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                // The icon is read from a field, and its drawable is what reaches the ImageView.
                if (nativeAd.icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                // The star rating is a boxed number, converted with floatValue for the RatingBar.
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Binding the ad comes after every asset view is filled, so the view already holds
                // its final text and visibility when the ad is attached.
                adView.setNativeAd(nativeAd);

                // Get the video controller for the ad.
                MediaContentHolder vc = nativeAd.getMediaContent();
                // If the content reports a video controller, that controller becomes the delegate
                // of the holder's video control; a RemoteException is logged and the ad is still
                // shown.
                try {
                    if (vc.content.getVideoController() != null) {
                        vc.videoControl.setDelegate(vc.content.getVideoController());
                    }
                } catch (RemoteException e) {
                    AdsLog.error("Exception occurred while getting video controller", e);
                }

                // Register video callbacks only when the ad has video content.
                VideoControl vdc = vc.videoControl;
                boolean hasVideo;
                // The delegate is read under the control's lock, so the check sees a consistent
                // value even if another thread sets it.
                synchronized (vdc.lock) {
                    hasVideo = vdc.delegate != null;
                }
                if (hasVideo) {
                    vdc.setVideoLifecycleCallbacks(new NoOpVideoCallback());
                }

                // Clearing the placeholder first means a repeated load replaces the earlier ad
                // instead of stacking a second view.
                nativeAdPlaceholder.removeAllViews();
                nativeAdPlaceholder.addView(adView);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }
        };
        try {
            builder.setNativeAdListener(new NativeListenerWrapper(loadedListener));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to add google native ad listener", e);
        }

        // Default video settings are wrapped into the native settings, so the request carries
        // video options with no fields changed.
        VideoSettings.Builder videoOptionsBuilder = new VideoSettings.Builder();
        VideoSettings videoOptions = new VideoSettings(videoOptionsBuilder);
        NativeSettings.Builder builderNative = new NativeSettings.Builder();
        builderNative.videoSettings = videoOptions;
        NativeSettings nativeSettings = new NativeSettings(builderNative);
        try {
            builder.setNativeAdOptions(new NativeOptionsParcel(nativeSettings));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to specify native ad options", e);
        }

        AdEventListener adListener = new AdEventListener() {
            @Override
            public final void onAdFailedToLoad(AdFailure error) {
                // Failures are only logged with domain, code and message; the placeholder and
                // container stay as they were.
                AdsLog.warn(String.format("domain: %s, code: %d, message: %s", (String) error.domain, Integer.valueOf(error.code), (String) error.message), null);
            }
        };
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to set AdListener.", e);
        }

        NativeLoader adLoader;
        // If building the loader throws, a loader around a no-op proxy is used instead, so loadAd
        // below still runs without a null check.
        try {
            adLoader = new NativeLoader(context, builder.build());
        } catch (RemoteException e) {
            AdsLog.error("Failed to build AdLoader.", e);
            NoOpAdLoader noOpAdLoader = new NoOpAdLoader();
            adLoader = new NativeLoader(context, new NoOpAdLoaderProxy(noOpAdLoader));
        }
        LoadRequest.Builder adRequestBuilder = new LoadRequest.Builder();
        // The request is built from an unchanged builder, which gives default request settings.
        adLoader.loadAd(new LoadRequest(adRequestBuilder));
    }
}
