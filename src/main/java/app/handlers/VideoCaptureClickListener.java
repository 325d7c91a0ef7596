/*
 * Asks a camera app to record a video, which returns to the convert screen with request code 1; if
 * no app handles the intent, the exception is not caught.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.example.slowmotion.ConvertActivity1;

public final class VideoCaptureClickListener implements View.OnClickListener {
    public final ConvertActivity1 activity;

    public VideoCaptureClickListener(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent("android.media.action.VIDEO_CAPTURE"), 1);
    }
}
