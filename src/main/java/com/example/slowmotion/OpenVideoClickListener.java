package com.example.slowmotion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class OpenVideoClickListener implements View.OnClickListener {

    public final CreationActivity.VideoGridAdapter holder;

    public final int position;

    public final void onClick(View v) {
        String pathWithName = holder.activity.selectedPaths.get(position);
        File file = new File(pathWithName);
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= 24) {
                // setFlags replaces any existing flags on this new intent with the read grant
                // alone.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoURI = FileProvider.a(holder.activity, holder.activity.getApplicationContext().getPackageName() + ".provider").b(file);
            } else {
                photoURI = Uri.fromFile(file);
            }

            intent.setDataAndType(photoURI, "video/*");
            holder.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(holder.activity, "No activity found to open this attachment.", Toast.LENGTH_LONG).show();
        }
    }

    public OpenVideoClickListener(CreationActivity.VideoGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
