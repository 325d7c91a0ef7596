/*
 * Stand-in for the Mobile Ads SDK's native MediaView: shows the ad's media image.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adsclient.MediaContentHolder;

public class MediaView extends FrameLayout {
    public MediaContentHolder mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContentHolder content) {
        mediaContent = content;
        setBackground(content.content.image);
    }
}
