/*
 * Confirms cancelling a conversion: it stops the running FFmpeg execution, deletes any partial
 * output file, resets the progress bar to 0%, restores the option controls and closes the dialog.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arthenica.mobileffmpeg.Config;
import com.example.slowmotion.ConvertActivity1;

import java.io.File;

public final class CancelClickListener implements View.OnClickListener {
    public final ConvertActivity1 activity;
    public final AlertDialog dialog;

    public CancelClickListener(ConvertActivity1 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Config.nativeFFmpegCancel(0L);
        // A null outputPath means there is no file to remove, and a false result from delete is
        // ignored.
        if (activity.outputPath != null) {
            new File(activity.outputPath).delete();
        }
        activity.progressBar.setProgress(0);
        activity.progressBar.setText("0%");
        activity.progressLayout.setVisibility(View.GONE);
        activity.stopLayout.setVisibility(View.GONE);
        activity.optionsLayout.setVisibility(View.VISIBLE);
        activity.slowButton.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
