/*
 * Closes the given dialog on click and leaves any running conversion untouched; it serves as the
 * no button of the cancel confirmation.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog d) {
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
