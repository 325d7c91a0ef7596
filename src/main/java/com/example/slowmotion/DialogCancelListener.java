/*
 * Button listener that cancels its dialog; the offers-screen prompt uses it for No.
 */
package com.example.slowmotion;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
