/*
 * Robolectric tests that drive the app's screens through their ad paths. They cover the home
 * banner with its close control, the "payment" preference key "check" that turns ads off, the
 * native ad on About us, and the interstitial shown on back before the exit dialog. Two more tests
 * check the custom tabs service proxy against a hand-written Binder, and the cursor column lookup
 * that PathUtils relies on. Each test builds fresh activities and then runs the main looper, so
 * posted work such as ad callbacks has finished before the assertions read the views.
 */
package com.example.slowmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.MatrixCursor;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.handlers.AppUtils;
import customtabs.ICustomTabsService;
import tabsession.SessionCallback;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs every task queued on the paused main looper. Without it, the callbacks the screens post
     * would not have run yet when the assertions read the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerIsShownOnceTheAdHasLoaded() {
        // setup() carries the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        AdView adView = activity.findViewById(R.id.adView);
        // The loaded banner is expected as exactly one child view inside the AdView, with the
        // cross control shown beside it.
        assertEquals(1, adView.getChildCount());
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cross).getVisibility());
    }

    @Test
    public void noBannerIsRequestedWhenAdsWereBought() {
        // Storing check=false before the activity is built marks ads as bought. commit() writes
        // synchronously, so the screen already sees the value when it is created. The test then
        // expects no request at all: the banner is gone and empty, and no interstitial is held.
        RuntimeEnvironment.getApplication().getSharedPreferences("payment", 0).edit().putBoolean("check", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        AdView adView = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(0, adView.getChildCount());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void nativeAdFillsItsLayoutAndHidesTheMissingPrice() {
        // About us is opened from home, with nothing bought.
        Robolectric.buildActivity(MainActivity.class).setup();
        About_us activity = Robolectric.buildActivity(About_us.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.adsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.secondAdView.getVisibility());

        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // The inflated native ad view is expected as the placeholder's first child.
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearadds3).getVisibility());
        assertEquals("Test ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_store).getVisibility());
        // INVISIBLE rather than GONE, so the price view keeps its place in the layout while the ad
        // has no price.
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_price).getVisibility());
        assertNotNull(adView.getMediaView().mediaContent);
        // A same-instance check: the media view shows the media content of the ad it is bound to.
        assertSame(adView.nativeAd.getMediaContent(), adView.getMediaView().mediaContent);
    }

    @Test
    public void backShowsTheInterstitialAndItsDismissalOpensTheExitDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The interstitial is expected to be loaded once the looper has idled, so back has an ad
        // to show.
        assertNotNull(activity.interstitialAd);

        activity.onBackPressed();
        // The interstitial is shown as a plain Dialog. No AlertDialog exists yet, which shows the
        // exit prompt waits for the ad to go away.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((FrameLayout) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the ad's content view ends the ad. The idle lets the dismissal callback run,
        // and that callback opens the exit dialog.
        idle();

        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(ad, exit);
        assertTrue(exit.isShowing());
        assertEquals("You really want to Exit?", shadowOf(exit).getMessage().toString());
        // The used interstitial reference is expected to be cleared after dismissal.
        assertNull(activity.interstitialAd);
    }

    @Test
    public void customTabsProxySendsItsCallsToTheBinderAndReturnsTheReply() throws Exception {
        // These record, for each call, the transaction code and the argument the proxy wrote,
        // indexed by the Binder's own call counter. They are arrays because the anonymous class
        // can only capture effectively final locals.
        final int[] codes = new int[2];
        final Object[] sent = new Object[2];
        Binder remote = new Binder() {
            int calls;

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Reads and checks the interface token the proxy writes first. A different
                // descriptor makes enforceInterface throw, so the test fails if the proxy uses the
                // wrong one.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                codes[calls] = code;
                // Code 3 carries the session callback as a binder and any other code a long. For
                // example, newSession arrives as code 3 with the callback, and warmup as code 2
                // with 0L.
                sent[calls] = code == 3 ? data.readStrongBinder() : (Object) data.readLong();
                reply.writeNoException();
                // The post-increment makes the first call compare 0: it replies 1, and later calls
                // reply 0. So newSession returns true and warmup returns false.
                reply.writeInt(calls++ == 0 ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy(remote);
        SessionCallback callback = new SessionCallback();

        assertTrue(proxy.newSession(callback));
        assertFalse(proxy.warmup());

        assertEquals(3, codes[0]);
        // In one process, the binder read back from the Parcel is expected to be the very callback
        // object that was passed in.
        assertSame(callback, sent[0]);
        assertEquals(2, codes[1]);
        assertEquals(0L, sent[1]);
    }

    @Test
    public void columnIndexFallsBackToTheBacktickQuotedName() {
        // The second column's name is wrapped in backticks, which a lookup of the bare "name" does
        // not match. getColumnIndexSafe is expected to find index 1 through the quoted form.
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "`name`"});

        assertEquals(1, AppUtils.getColumnIndexSafe(cursor, "name"));
    }
}
