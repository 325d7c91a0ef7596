/*
 * Opening screen that requests write access to external storage as soon as it is created, shows a
 * privacy-policy text with clickable links, and offers two controls: one opens MainActivity on top
 * of this screen, the other asks for confirmation before finishing. The permission callback
 * requests storage access again while the system still allows a rationale. Once it no longer does,
 * the callback records a "deny" flag in the "MyPref" preferences.
 */
package com.example.slowmotion;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {
    public Button start;
    public ImageView stop;
    public SharedPreferences prefs;
    public TextView privacy;
    /**
     * The permission callback requests this same array again under request code 100.
     */
    public static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsArr, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsArr, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first result decides the granted path, and with one requested
                // permission that result is the storage permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    for (int i = 0; i < permissionsArr.length; i++) {
                        String permission = permissionsArr[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            // False here after a denial means the system will no longer show the
                            // request dialog, so the choice is stored as "deny" instead of asking
                            // again.
                            if (!shouldShowRequestPermissionRationale(permission)) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("deny", true);
                                editor.apply();
                            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                                // Asks again at once and returns, so no further results in this
                                // callback are examined.
                                requestPermissions(permissions, 100);
                                return;
                            }

                        }
                    }
                }
                break;
            case 200:
                if (grantResults.length > 0) {
                    int flg = grantResults[0];
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Assigned before the request, so the callback, which writes through prefs, finds it set.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        prefs.getBoolean("deny", false);
        // Requested on every creation; the result arrives in onRequestPermissionsResult with code
        // 100.
        requestPermissions(permissions, 100);

        start = (Button) findViewById(R.id.start);
        privacy = (TextView) findViewById(R.id.privacy);
        stop = (ImageView) findViewById(R.id.stop);

        String htm = getResources().getString(R.string.privacypolicy);

        // fromHtml turns the markup in the string resource into styled spans, and
        // LinkMovementMethod makes its links respond to taps.
        privacy.setText(Html.fromHtml(htm));
        privacy.setMovementMethod(LinkMovementMethod.getInstance());

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                // The splash is not finished, so going back from MainActivity returns here.
                startActivity(i);

            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder dilog = new AlertDialog.Builder(SplashActivity.this);
                // message, positive button, negative button
                dilog.P.mMessage = "You really want to Exit?";
                dilog.P.mPositiveButtonText = "yes";
                dilog.P.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                };
                dilog.P.mNegativeButtonText = "No";
                // An empty listener still gives the button a place in the dialog; tapping it just
                // closes the dialog.
                dilog.P.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                AlertDialog al = dilog.create();
                al.show();

            }
        });
    }

}
