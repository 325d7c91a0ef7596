/*
 * Receives the integer result of an encode and turns it into UI and progress state. For code 0 it
 * restores the ConvertActivity1 controls, closes that activity, renames the output file and opens
 * CreationActivity. Any other code only logs and marks the progress as failed.
 */
package com.example.slowmotion;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Handles an encode result: 0 means success, anything else is logged. Either way StickyService's
 * progress notification learns of it through ConvertActivity1.progressPercent.
 */
public final class EncodeResultTask implements Callable<Object> {
    public final EncodeCallback owner;

    public final int resultCode;

    public final Object call() {
        if (resultCode == 0) {
            Log.d("Mira", "Encode completed successfully; playing video.");
            ConvertActivity1 activity = owner.activity;
            activity.stopLayout.setVisibility(View.GONE);
            activity.slowButton.setVisibility(View.VISIBLE);
            activity.optionsLayout.setVisibility(View.VISIBLE);

            // The rename applies String.replace to the whole path, so every "vdd" in it is
            // removed; for example "/x/clipvdd.mp4" becomes "/x/clip.mp4".
            activity.finish();
            File f = new File(activity.outputFilePath);
            f.renameTo(new File(activity.outputFilePath.replace("vdd","")));
            activity.startActivity(new Intent(activity,CreationActivity.class));
            // 101 and -1 are values outside 0..100, which set the success and failure states of
            // progressPercent.
            ConvertActivity1.progressPercent = 101;
        } else {
            Log.d("Mira", String.format("Encode failed with rc=%d.", resultCode));
            ConvertActivity1.progressPercent = -1;
        }
        return null;
    }

    public EncodeResultTask(EncodeCallback callback, int i) {
        owner = callback;
        resultCode = i;
    }
}
