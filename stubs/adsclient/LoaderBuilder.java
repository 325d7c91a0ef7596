/*
 * Stand-in for the Mobile Ads SDK's AdLoader.Builder: the loader it builds delivers a native test ad of
 * its own making to the native ad listener on the main looper (no price: not every ad has every asset),
 * or, for an empty ad unit id, a failure to the AdListener. Nothing is fetched.
 */
package adsclient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ads.AdFailure;
import ads.LoadRequest;
import ads.NativeLoader;
import adsinternal.LoadedNativeAd;
import adsinternal.NativeListenerWrapper;
import adsinternal.NativeOptionsParcel;

public class LoaderBuilder implements NativeLoader.Client {
    public final Context context;
    public final String adUnitId;
    public NativeListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public LoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    /** The test ads have no video, so the options change nothing. */
    public void setNativeAdOptions(NativeOptionsParcel options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeLoader.Client build() throws RemoteException {
        return this;
    }

    @Override
    public void load(LoadRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    adListener.listener.onAdFailedToLoad(new AdFailure(1, "Invalid ad unit id", "com.google.android.gms.ads"));
                    return;
                }
                nativeListener.listener.onNativeAdLoaded(new LoadedNativeAd("Test ad", "A test ad made by the ads stand-in.",
                        "Install", new LoadedNativeAd.Image(new ColorDrawable(Color.rgb(66, 133, 244))), null,
                        "Test store", 4.0, "Test advertiser", new MediaContentHolder(new ColorDrawable(Color.rgb(255, 213, 79)))));
            }
        });
    }
}
