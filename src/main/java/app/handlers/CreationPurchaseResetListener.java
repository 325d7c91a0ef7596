/*
 * Handles a billing operation result on the creation screen: it logs the debug message and, on
 * response code 0, writes false to the "check" flag in paymentPrefs.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.example.slowmotion.CreationActivity;

public final class CreationPurchaseResetListener implements billing.BillingResultListener {
    public final CreationActivity activity;

    public CreationPurchaseResetListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(billing.BillingResult billingResult) {
        Log.i("CreationActivity.this", billingResult.debugMessage);
        if (billingResult.responseCode == 0) {
            SharedPreferences.Editor editor = activity.paymentPrefs.edit();
            editor.putBoolean("check", false);
            // apply() saves in the background and does not report a write failure.
            editor.apply();
        }
    }
}
