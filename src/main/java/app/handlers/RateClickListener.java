/*
 * Handles the rate button of a dialog on the creation screen: it opens MainActivity, stores rate
 * state 3 under "key" in "MyPref", opens the store page at storeUrl and closes the dialog.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.slowmotion.CreationActivity;
import com.example.slowmotion.MainActivity;

public final class RateClickListener implements View.OnClickListener {
    public final CreationActivity activity;
    public final AlertDialog dialog;

    public RateClickListener(CreationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        MainActivity.rateState = 3;
        // Mode 0 is Context.MODE_PRIVATE.
        activity.prefs = activity.getSharedPreferences("MyPref", 0);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key", MainActivity.rateState);
        // commit() writes synchronously, so the value is saved before the store page opens.
        editor.commit();
        Log.d("CreationActivity.this", "onClick: Rate=" + MainActivity.rateState);
        Uri uri = Uri.parse(activity.storeUrl);
        // If no app handles this VIEW intent, startActivity throws and the dismiss below is never
        // reached.
        Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(viewIntent);
        dialog.dismiss();
    }
}
