/*
 * Logs a billing result's debug message and, on response code 0, stores false under "check" in
 * MainActivity's static paymentPrefs. It uses apply, which writes in the background.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import billing.BillingResult;
import billing.BillingResultListener;

import com.example.slowmotion.MainActivity;

public final class MainPrefsListener implements BillingResultListener {

    @Override
    public final void onResult(BillingResult billingResult) {
        int i = billingResult.responseCode;
        Log.i("MainActivity", billingResult.debugMessage);
        if (i == 0) {
            SharedPreferences.Editor editor = MainActivity.paymentPrefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
        }
    }
}
