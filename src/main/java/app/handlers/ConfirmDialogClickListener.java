/*
 * Opens a modal confirmation dialog built from exlayout before cancelling a conversion; its yes
 * button runs CancelClickListener on this dialog, and its no button only dismisses it.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.example.slowmotion.ConvertActivity1;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ConvertActivity1 activity;

    @Override
    public final void onClick(View view) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.exlayout, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(dialogView);
        dialogView.findViewById(R.id.yes).setOnClickListener(new CancelClickListener(activity, dialog));
        dialogView.findViewById(R.id.no).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
        // Set after show(), this makes outside touches ignored, so only yes, no or the back key
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    public ConfirmDialogClickListener(ConvertActivity1 activity) {
        this.activity = activity;
    }
}
