package com.example.slowmotion;

import android.util.Log;

public final class FFmpegLogCallback implements t1.d_2 {
    @Override
    public final void a(t1.e_2 message) {
        String text = message.c;
        Log.e("mobile-ffmpeg", text);
    }
}
