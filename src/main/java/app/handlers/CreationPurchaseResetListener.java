package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.example.slowmotion.CreationActivity;

public final class CreationPurchaseResetListener implements s1.f_2 {
    public final CreationActivity activity;

    public CreationPurchaseResetListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(s1.d_2 billingResult) {
        Log.i("CreationActivity.this", billingResult.b);
        // On code 0 the "check" flag is set to false. apply() saves it asynchronously, so the
        // write may lag behind this call.
        if (billingResult.a == 0) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("check", false);
            editor.apply();
        }
    }
}
