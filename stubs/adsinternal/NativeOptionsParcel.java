/*
 * Stand-in for the Mobile Ads SDK's parcel carrying NativeAdOptions to the loader.
 */
package adsinternal;

import adsformats.NativeSettings;

public class NativeOptionsParcel {
    public final NativeSettings settings;

    public NativeOptionsParcel(NativeSettings settings) {
        this.settings = settings;
    }
}
