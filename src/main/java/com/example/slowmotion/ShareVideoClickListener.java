/*
 * Shares the video at selectedPaths[position] through the system chooser as an ACTION_SEND intent.
 * The subject is the app name and the text is a fixed line. The MIME type is taken from the
 * activity's mimeType field. The file is passed as EXTRA_STREAM, using the URI returned by
 * FileProvider.a(...).b(file) under the authority package name plus ".provider".
 */
package com.example.slowmotion;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

import java.io.File;

public final class ShareVideoClickListener implements View.OnClickListener {

    public final CreationActivity.VideoGridAdapter holder;

    public final int position;

    public final void onClick(View v) {
        String pathWithName = holder.activity.selectedPaths.get(position);
        File file = new File(pathWithName);

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.putExtra(Intent.EXTRA_SUBJECT, holder.activity.getResources().getString(R.string.app_name));
        intentShareFile.putExtra("android.intent.extra.TEXT", "Please find Video as attachment.");
        intentShareFile.setType(holder.activity.mimeType);

        // Unlike the open handler, this call has no SDK version branch and adds no grant flag; the
        // URI comes from the same authority on every version.
        Uri contentUri = FileProvider.a(holder.activity, holder.activity.getApplicationContext().getPackageName() + ".provider").b(file);

        intentShareFile.putExtra("android.intent.extra.STREAM", contentUri);
        holder.activity.startActivity(Intent.createChooser(intentShareFile, "Share Video Via:"));
    }

    public ShareVideoClickListener(CreationActivity.VideoGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
