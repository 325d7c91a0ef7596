/*
 * Restarts the shared preview player whenever playback ends, so the preview loops.
 */
package com.example.slowmotion;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        ConvertActivity1.videoView.start();
    }
}
