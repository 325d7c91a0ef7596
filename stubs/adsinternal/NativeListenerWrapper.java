/*
 * Stand-in for the Mobile Ads SDK's wrapper that carries the native ad listener to the loader.
 */
package adsinternal;

import nativeads.NativeAdBase;

public class NativeListenerWrapper {
    public final NativeAdBase.LoadedListener listener;

    public NativeListenerWrapper(NativeAdBase.LoadedListener listener) {
        this.listener = listener;
    }
}
