/*
 * Stand-in for the Mobile Ads SDK's NativeAd type, for its loaded-listener interface.
 */
package nativeads;

import adsinternal.LoadedNativeAd;

public class NativeAdBase {
    public interface LoadedListener {
        void onNativeAdLoaded(LoadedNativeAd nativeAd);
    }
}
