/*
 * Stand-in for the Mobile Ads SDK's NativeAdOptions (+Builder).
 */
package adsformats;

import ads.VideoSettings;

public class NativeSettings {
    public final VideoSettings videoSettings;

    public NativeSettings(Builder builder) {
        videoSettings = builder.videoSettings;
    }

    public static class Builder {
        public VideoSettings videoSettings;
    }
}
