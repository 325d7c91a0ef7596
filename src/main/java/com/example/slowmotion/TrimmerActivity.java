/*
 * Screen between choosing a video and converting it. It reads a path and a duration limit from the
 * starting intent and sets up the trimmer view with them, registering itself as listener. It hands
 * a path to ConvertActivity1 under the "path" extra: unchanged from the skip control, or taken
 * from a content URI passed to openConvertActivity. The options menu adds shortcuts to two other
 * screens.
 */
package com.example.slowmotion;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.example.slowmotion.videoTrimmer.HgLVideoTrimmer;

import base.BaseActivity;
import trimmer.OnHgLVideoListener;
import trimmer.OnTrimVideoListener;

public class TrimmerActivity extends BaseActivity implements OnTrimVideoListener, OnHgLVideoListener {
    public HgLVideoTrimmer videoTrimmer;
    public String videoPath;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        Intent intent = getIntent();
        // Defaults to 10 when the intent is missing or lacks the extra.
        int videoTotalDuration = 10;
        if (intent != null) {
            videoPath = intent.getStringExtra(MainActivity.videoPathExtra);
            videoTotalDuration = intent.getIntExtra("VIDEO_TOTAL_DURATION", 10);
        }
        final TextView button1;
        button1 = (TextView) findViewById(R.id.skip);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TrimmerActivity.this, ConvertActivity1.class);
                // Skipping passes the original path, so conversion works on the untrimmed video.
                intent.putExtra("path",videoPath);
                startActivity(intent);
            }
        });
        progressDialog = new ProgressDialog(this);
        // The user cannot cancel it with back; openConvertActivity cancels it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.trimming_progress));
        videoTrimmer = findViewById(R.id.timeLine);
        // Guarded because findViewById returns null when the layout has no view with this id; the
        // screen then still shows, but nothing is set up.
        if (videoTrimmer != null) {
            Log.e("tg", "maxDuration = " + videoTotalDuration);
            videoTrimmer.setMaxDuration(videoTotalDuration);
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setOnHgLVideoListener(this);
            // Uri.parse keeps a plain file path as a URI without a scheme.
            videoTrimmer.setVideoURI(Uri.parse(videoPath));
            videoTrimmer.setVideoInformationVisibility(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header1, menu);

        // Both buttons are found inside the action item's custom view, not in the menu itself.
        MenuItem item = menu.findItem(R.id.action1);
        View actionView = item.getActionView();
        final ImageView offersButton = (ImageView)actionView.findViewById(R.id.drpu);
        ImageView aboutUs = (ImageView) actionView.findViewById(R.id.aboutus);

        offersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrimmerActivity.this, GiftsAndOffers.class);
                startActivity(intent);

            }
        });
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrimmerActivity.this, About_us.class);
                startActivity(intent);

            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tg", "resultCode = " + resultCode + " data " + data);
    }

    public final void openConvertActivity(final Uri contentUri) {
        progressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
        try {
            // getPath drops the scheme and gives only the path part, which the conversion screen
            // receives as a file path.
            String path = contentUri.getPath();
            Intent intent = new Intent(this, ConvertActivity1.class);
            intent.putExtra("path", path);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
