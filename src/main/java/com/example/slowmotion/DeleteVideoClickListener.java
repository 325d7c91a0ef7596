/*
 * Handles a tap on a grid item's delete control by asking for confirmation in a dialog built from
 * delete_layout. The yes button deletes the file at selectedPaths[position] and, only if the
 * delete succeeds, restarts the hosting activity with its own intent so the grid is rebuilt
 * without that file. The no button dismisses the dialog through DismissDialogListener.
 */
package com.example.slowmotion;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import com.ProDataDoctor.SlowMotionVideoMaker.R;

import java.io.File;

public final class DeleteVideoClickListener implements View.OnClickListener {

    public final CreationActivity.VideoGridAdapter holder;
    public final int position;

    public final void onClick(View v) {
        View eventView = LayoutInflater.from(holder.context).inflate(R.layout.delete_layout, null);
        final AlertDialog dialoge = new AlertDialog.Builder(holder.context).create();
        dialoge.setView(eventView);

        eventView.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                String pathWithName = holder.activity.selectedPaths.get(position);
                File file = new File(pathWithName);
                // A missing file or a failed delete leaves the dialog open and the activity as it
                // was; only the log line records the outcome.
                if (file.exists()) {
                    if (file.delete()) {
                        dialoge.dismiss();
                        // The holder's context must be an Activity for this cast; finish followed
                        // by startActivity(getIntent()) relaunches the same screen.
                        Activity activity = (Activity) holder.context;
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                        Log.d("Deleted", "" + pathWithName);
                    }
                    Log.d("Deleted", "does it exist? " + file.exists());
                }
            }
        });
        eventView.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(dialoge));

        dialoge.show();

        // Called after show, so a tap outside the dialog does not close it; only yes or no ends
        // it.
        dialoge.setCanceledOnTouchOutside(false);
    }

    public DeleteVideoClickListener(CreationActivity.VideoGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
