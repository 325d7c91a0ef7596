/*
 * Handles the feedback choice of a rating dialog shown over CreationActivity. It closes the
 * dialog, opens MainActivity and records a rate count of 3 in the "MyPref" preferences, then
 * offers an email draft through a chooser. The subject and the body both embed the app name from
 * resources. If no activity can take the mailto intent, a short toast reports that no email client
 * is installed.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.example.slowmotion.CreationActivity;
import com.example.slowmotion.MainActivity;

public final class FeedbackEmailClickListener implements View.OnClickListener {

    public final CreationActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public FeedbackEmailClickListener(CreationActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent iFeatures = new Intent(activity, MainActivity.class);
        activity.startActivity(iFeatures);
        // MainActivity.rateCount is a shared static, so MainActivity sees the value 3 as well as
        // finding it stored under "rate".
        MainActivity.rateCount = 3;
        activity.prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("rate", MainActivity.rateCount);
        // commit writes synchronously, so the count is on disk before the email chooser opens.
        editor.commit();
        Log.d("CreationActivity.this", "onClick: Rate" + MainActivity.rateCount);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        // The "mailto:" data combined with ACTION_SENDTO limits the chooser to apps that handle
        // email addresses.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your: " + activity.getResources().getString(R.string.app_name));
        String EmailBody = "Hey There! \nI downloaded your App " + activity.getResources().getString(R.string.app_name) + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:";
        emailIntent.putExtra(Intent.EXTRA_TEXT, EmailBody);
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }
}
