/*
 * Home screen that turns a picked or recorded video into a file path and hands it to one of two
 * trimming screens. Rating and purchase state live in static fields so other screens can read
 * them. onCreate reads the "MyPref" and "payment" preferences first, then starts billing. Ads load
 * only while no purchase is recorded. A purchase result writes "check" false, so every later start
 * sees purchased as true.
 */
package com.example.slowmotion;

import app.handlers.MainBillingListener;
import app.handlers.MainInterstitialLoadCallback;
import app.handlers.MainPrefsListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import billing.BillingConnection;
import billing.BillingResult;
import billing.ConsumeRequest;
import billing.PurchaseUpdateListener;

import interstitial.FullScreenAd;

import java.util.List;

import utils.PathUtils;

/**
 * Home screen: picks a video from the gallery or records one and goes on to trimming, opens My
 * creations, offers the stop-ads purchase and leaves through the exit dialog.
 */
public class MainActivity extends BaseActivity implements PurchaseUpdateListener {
    /** Intent key of the video path that the trimming screens read. */
    public static String videoPathExtra = "EXTRA_VIDEO_PATH";
    /** Whether the stop-ads purchase was made ("check" false in the "payment" preferences). */
    public static boolean purchased;
    /** Home starts, counted up to 2 (3 once rated); the creations screen asks for a rating at 2. */
    public static int rateCount;
    /** MyPref "key"; 3 once the user chose to rate. */
    public static int rateState;
    /**
     * Static, so other screens reach the same billing connection and payment preferences that this
     * activity created.
     */
    public static BillingConnection billingHelper;
    public static SharedPreferences paymentPrefs;
    public LinearLayout crossLayout;
    public View stopAddButton;
    public FullScreenAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar1);
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);

        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        rateState = prefs.getInt("key", 0);
        // Once rated (3) the count is pinned at 3, so it can never equal 2 again. Otherwise each
        // start raises it by one until it reaches 2, and the static value lasts as long as the
        // process: starts one, two and three give 1, 2 and 2.
        if (rateState == 3) {
            rateCount = 3;
        } else if (rateCount < 2) {
            rateCount++;
        }

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // "check" defaults to true, so with nothing stored the app counts as not purchased;
        // writing false is what marks a purchase.
        purchased = !paymentPrefs.getBoolean("check", true);
        crossLayout = findViewById(R.id.cross);
        stopAddButton = findViewById(R.id.stopads);

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 11);
            }
        });
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
            }
        });
        findViewById(R.id.creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CreationActivity.class));
            }
        });

        billingHelper = new BillingConnection(true, this, this);
        billingHelper.startConnection(new MainBillingListener(this));

        // With no recorded purchase the banner and an interstitial are requested. The banner and
        // the cross layout become visible only once a banner has actually loaded.
        if (!purchased) {
            AdRequest adRequest = new AdRequest.Builder().build();
            final AdView adView = findViewById(R.id.adView);
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    crossLayout.setVisibility(View.VISIBLE);
                }
            });
            // The same request is reused for the interstitial; what happens after it loads is left
            // to MainInterstitialLoadCallback.
            FullScreenAd.load(this, "test-interstitial", adRequest, new MainInterstitialLoadCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need a successful result carrying data; a cancelled pick or recording
        // falls through and nothing opens.
        if ((requestCode == 1 || requestCode == 11) && resultCode == RESULT_OK && data != null) {
            String path = PathUtils.getPath(this, data.getData());
            // Recordings (1) go to TrimmerActivity and gallery picks (11) go to
            // VideoTrimmerActivity; both screens read the path under videoPathExtra.
            Intent intent = new Intent(this, requestCode == 1 ? TrimmerActivity.class : VideoTrimmerActivity.class);
            intent.putExtra(videoPathExtra, path);
            if (requestCode == 1) {
                // The recording's whole length, rounded up, so that all of it can be kept.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // For example, 12 001 ms gives (12001 + 999) / 1000 = 13 s, while exactly 12 000
                // ms stays 12 s.
                intent.putExtra("VIDEO_TOTAL_DURATION", (int) ((durationMs + 999) / 1000));
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header1, menu);
        View actionView = menu.findItem(R.id.action1).getActionView();
        ImageView offersButton = actionView.findViewById(R.id.drpu);
        ImageView aboutUs = actionView.findViewById(R.id.aboutus);
        offersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, GiftsAndOffers.class));
            }
        });
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, About_us.class));
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        // A loaded interstitial shows first; its dismissal opens the exit dialog.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The builder's parameters are set directly rather than through its setters; create()
        // builds the dialog from them.
        builder.P.mMessage = "You really want to Exit?";
        builder.P.mPositiveButtonText = "Yes";
        builder.P.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and all activities below it in the same
                // task, so the app leaves the screen stack entirely.
                finishAffinity();
            }
        };
        builder.P.mNegativeButtonText = "No";
        builder.P.mNegativeButtonListener = new DialogCancelListener();
        builder.create().show();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // Code 0 (OK in Play Billing) with a list records the purchase before anything is
        // consumed. Each item in the PURCHASED state is then consumed with its token.
        if (result.responseCode == 0 && list != null) {
            paymentPrefs.edit().putBoolean("check", false).apply();
            purchased = true;
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    ConsumeRequest.Builder builder = new ConsumeRequest.Builder();
                    builder.purchaseToken = purchase.getPurchaseToken();
                    billingHelper.consumeAsync(builder.build(), new MainPrefsListener());
                }
            }
            // Finishing and restarting makes onCreate run again with purchased true, so no banner
            // or interstitial is requested this time.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else if (result.responseCode == 7) {
            paymentPrefs.edit().putBoolean("check", false).apply();
            purchased = true;
        }
    }
}
