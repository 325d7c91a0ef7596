/*
 * Logs a billing result's debug message and, when its response code is 0, writes false under
 * "check" in the About_us screen's preferences through an asynchronous apply.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import billing.BillingResult;
import billing.BillingResultListener;

import com.example.slowmotion.About_us;

public final class AboutUsPrefsListener implements BillingResultListener {

    public final About_us aboutUs;

    public AboutUsPrefsListener(About_us aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onResult(BillingResult billingResult) {
        Log.i("Constraints", billingResult.debugMessage);
        // Any non-zero code leaves the stored flag unchanged.
        if (billingResult.responseCode == 0) {
            SharedPreferences.Editor editor = aboutUs.prefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
        }
    }
}
