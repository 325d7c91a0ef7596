package com.example.slowmotion;

import android.content.Intent;
import android.net.Uri;

import trimmer.OnTrimVideoListener;

/**
 * VideoTrimmerActivity's trim callback: once the file is written it closes the trimming dialog
 * and opens ConvertActivity1 with the trimmed file under "path", on the UI thread.
 */
public final class ProgressHolder implements OnTrimVideoListener {
    public final VideoTrimmerActivity activity;

    public ProgressHolder(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openConvertActivity(final Uri uri) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, ConvertActivity1.class);
                intent.putExtra("path", uri.getPath());
                activity.startActivity(intent);
            }
        });
    }
}
