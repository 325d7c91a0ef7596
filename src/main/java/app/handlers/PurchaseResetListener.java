/*
 * Handles a billing operation result on the convert screen: it logs the debug message and, on
 * response code 0, writes false to the "check" flag in paymentPreferences.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.example.slowmotion.ConvertActivity1;

public final class PurchaseResetListener implements billing.BillingResultListener {
    public final ConvertActivity1 activity;

    public PurchaseResetListener(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(billing.BillingResult billingResult) {
        Log.i("Nomi", billingResult.debugMessage);
        if (billingResult.responseCode == 0) {
            SharedPreferences.Editor editor = activity.paymentPreferences.edit();
            editor.putBoolean("check", false);
            // apply() saves in the background and does not report a write failure.
            editor.apply();
        }
    }
}
