package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.example.slowmotion.ConvertActivity1;

public final class PurchaseResetListener implements s1.f_2 {
    public final ConvertActivity1 activity;

    public PurchaseResetListener(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(s1.d_2 billingResult) {
        Log.i("Nomi", billingResult.b);
        // On code 0 the "check" flag is set to false. apply() saves it asynchronously, so it may
        // not be on disk yet.
        if (billingResult.a == 0) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("check", false);
            editor.apply();
        }
    }
}
