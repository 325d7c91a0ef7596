/*
 * Handles the rate-now choice of a dialog over CreationActivity. It opens MainActivity and resets
 * the shared static MainActivity.rateCount to 0. It saves that value under "key" in the "MyPref"
 * preferences with an asynchronous apply, then dismisses the dialog and logs the count.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.example.slowmotion.CreationActivity;
import com.example.slowmotion.MainActivity;

public final class RateNowClickListener implements View.OnClickListener {

    public final CreationActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public RateNowClickListener(CreationActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent inext = new Intent(activity, MainActivity.class);
        activity.startActivity(inext);
        MainActivity.rateCount = 0;
        // The activity's prefs field is reassigned here, so later uses of activity.prefs point at
        // "MyPref".
        activity.prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key", MainActivity.rateCount);
        editor.apply();
        dialog.dismiss();
        Log.d("CreationActivity.this", "onClick: Rate" + MainActivity.rateCount);
    }
}
