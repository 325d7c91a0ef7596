/*
 * Sends each FFmpeg log message's text to the Android error log; executeFFmpeg installs it before
 * every run.
 */
package com.example.slowmotion;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

public final class FFmpegLogCallback implements LogCallback {
    @Override
    public final void apply(LogMessage message) {
        String text = message.text;
        Log.e("mobile-ffmpeg", text);
    }
}
