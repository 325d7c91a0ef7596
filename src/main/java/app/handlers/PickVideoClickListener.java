/*
 * Opens the system picker for videos in external media storage; the chosen item returns to the
 * convert screen's onActivityResult with request code 11.
 */
package app.handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.example.slowmotion.ConvertActivity1;

public final class PickVideoClickListener implements View.OnClickListener {
    public final ConvertActivity1 activity;

    public PickVideoClickListener(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If no app can handle the pick intent, the exception is only printed and nothing else
        // happens.
        try {
            activity.startActivityForResult(new Intent("android.intent.action.PICK",
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
