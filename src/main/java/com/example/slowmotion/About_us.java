/*
 * Runs the about screen. onCreate hides the ad area, sets up the support, website and mail
 * actions, and opens a billing connection that reports purchase results back to this activity.
 * When MainActivity.purchased is false, it also loads a native ad and two banners, and each banner
 * shows its own containers only once it has loaded. onPurchasesUpdated writes the "check" flag
 * into the "payment" preferences, and on code 0 it also reopens MainActivity and consumes each
 * completed purchase. onDestroy deletes the file at ConvertActivity1.outputPath when that path is
 * set.
 */
package com.example.slowmotion;

import app.handlers.AboutUsBillingListener;
import app.handlers.AboutUsPrefsListener;
import app.handlers.NativeAdLoader;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

import billing.BillingConnection;
import billing.BillingResult;
import billing.ConsumeRequest;
import billing.PurchaseUpdateListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class About_us extends Activity implements PurchaseUpdateListener {

    public String appName;
    public LinearLayout stopAdsButton;
    public LinearLayout adsLayout;
    public AdView adView;
    public AdView secondAdView;
    /**
     * Created in onCreate; onPurchasesUpdated uses it to consume purchases, so purchase callbacks
     * rely on onCreate having run first.
     */
    public BillingConnection billingClient;
    /**
     * Holds the "payment" preference file, where both handled purchase outcomes set "check" to
     * false.
     */
    public SharedPreferences prefs;
    public Button supportButton;
    public LinearLayout firstAdLayout, adsContainer, secondAdLayout;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        this.supportButton = findViewById(R.id.technic_support);
        this.prefs = getSharedPreferences("payment", 0);
        this.prefs.getBoolean("check", true);
        this.appName = getString(R.string.app_name);
        getSharedPreferences("MyPref", 0).getBoolean("noti", true);
        ImageView imageView = findViewById(R.id.AboutImage);
        this.adsLayout = findViewById(R.id.AdsLinear);
        // The ad section starts hidden, and only the first banner's load callback makes it visible
        // again.
        this.adsLayout.setVisibility(View.GONE);
        ((Button) findViewById(R.id.youTube)).setVisibility(View.GONE);
        this.supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                About_us.this.startActivity(new Intent(About_us.this, TechnicianActivity.class));
            }
        });
        firstAdLayout = findViewById(R.id.cross);
        stopAdsButton = findViewById(R.id.stopads3);
        secondAdLayout = findViewById(R.id.cross1);
        adsContainer = findViewById(R.id.linearadds3);
        // Passing this as the listener routes purchase results to onPurchasesUpdated below.
        this.billingClient = new BillingConnection(true, this, this);
        this.billingClient.startConnection(new AboutUsBillingListener(this));
        stopAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // This static flag decides whether any ads are requested; when it is true, the ad views
        // stay hidden.
        if (!MainActivity.purchased) {

            FrameLayout mNativeAdPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.populateNativeAd(this, mNativeAdPlaceholder, adsContainer);

            adView = findViewById(R.id.adView);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            // One request is built and reused for both banners.
            AdRequest adRequest1 = new AdRequest(adRequest);
            adView.loadAd(adRequest1);
            // On load, the first banner reveals itself, its wrapper and the whole ad section.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    About_us.this.adView.setVisibility(View.VISIBLE);
                    About_us.this.firstAdLayout.setVisibility(View.VISIBLE);
                    About_us.this.adsLayout.setVisibility(View.VISIBLE);
                }
            });

            secondAdView = findViewById(R.id.adView1);
            secondAdView.loadAd(adRequest1);
            // The second banner reveals only itself and its wrapper, so it stays hidden inside
            // adsLayout unless the first banner has also loaded.
            secondAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    About_us.this.secondAdView.setVisibility(View.VISIBLE);
                    About_us.this.secondAdLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        TextView textView = findViewById(R.id.mail);
        TextView textView2 = findViewById(R.id.website);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.videotools.example")));
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SENDTO with a bare "mailto:" URI limits the handlers to email apps; for example,
                // with appName "X" the subject becomes "User Enquiry from App X".
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@videotools.example"});
                StringBuilder sb = new StringBuilder();
                sb.append("User Enquiry from App ");
                sb.append(appName);
                intent.putExtra("android.intent.extra.SUBJECT", sb.toString());
                intent.putExtra("android.intent.extra.TEXT", new StringBuilder().append("Dear VideoTools Technical Support\nI downloaded your App ").append(appName).append(" and have following Query:").toString());
                try {
                    // If no app can take the intent, the ActivityNotFoundException is caught and
                    // shown as a toast instead of crashing.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(About_us.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.responseCode;
        // Code 0 takes the full success path, and every other code except 7 is ignored.
        if (responseCode == 0) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
            // finish only schedules the close, so the loop below still runs after MainActivity is
            // started.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (final Purchase purchase : list) {
                // Play Billing state 1 is PURCHASED, so pending purchases are not consumed.
                if (purchase.getPurchaseState() == 1) {
                    final ConsumeRequest.Builder mConsumeParams = new ConsumeRequest.Builder();
                    mConsumeParams.purchaseToken = purchase.getPurchaseToken();
                    // Each completed purchase is consumed by its token, and AboutUsPrefsListener
                    // receives the result.
                    this.billingClient.consumeAsync(mConsumeParams.build(), new AboutUsPrefsListener(About_us.this));
                }
            }
        } else if (responseCode != 1 && responseCode == 7) {
            SharedPreferences.Editor editor2 = this.prefs.edit();
            editor2.putBoolean("check", false);
            editor2.apply();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // The return value of delete is ignored, so a missing or locked file passes silently.
        if (ConvertActivity1.outputPath != null) {
            new File(ConvertActivity1.outputPath).delete();
        }
    }
}
