package com.example.slowmotion;

import android.view.View;

/**
 * Closes the given dialog when the view is clicked.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;

    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogListener(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }
}
