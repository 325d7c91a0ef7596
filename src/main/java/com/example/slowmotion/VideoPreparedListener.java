/*
 * Starts playback once the media is prepared and adds a listener that restarts it on every video
 * size change.
 */
package com.example.slowmotion;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener());
    }
}
