/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd: load delivers a test ad of its own making on the
 * main looper (a failure for an empty ad unit id); show puts a full-screen "Test ad" dialog up, and
 * closing it (back, or the test ad's close button) reports the dismissal. Nothing is fetched.
 */
package interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdFailure;

public class FullScreenAd {
    public FullScreenContentCallback contentCallback;

    public static void load(Context context, final String adUnitId, AdRequest request, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty())
                    callback.onAdFailedToLoad(new AdFailure(1, "Invalid ad unit id", "com.google.android.gms.ads"));
                else
                    callback.onAdLoaded(new FullScreenAd());
            }
        });
    }

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Test ad (tap to close)");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(255, 213, 79));
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(label);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (contentCallback != null)
                    contentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (contentCallback != null)
            contentCallback.onAdShowedFullScreenContent();
    }
}
