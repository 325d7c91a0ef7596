/*
 * Stand-in for AppCompat's AlertController: AlertParams holds an AlertDialog.Builder's settings.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Holds only title, message and two buttons; AppCompat's AlertParams holds many more settings.
 */
public class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }
}
