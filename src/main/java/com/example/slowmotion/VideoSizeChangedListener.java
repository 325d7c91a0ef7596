/*
 * Calls start() again whenever the video dimensions change; both size values are ignored.
 */
package com.example.slowmotion;

import android.media.MediaPlayer;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int i, int i1) {
        mp.start();
    }
}
