/*
 * Robolectric tests for the purchase that stops ads. They check which click listener each screen
 * attaches to its stop-ads controls, and what the creations screen does for each answer of the
 * purchase flow. BillingConnection.answerNextFlowForTest sets the response the next flow returns;
 * with none set, the flow is expected to end unpaid. The outcome is read from the "payment" key
 * "check", where true means ads are still shown, from the activity's showAds field, and from
 * whether the screen finishes and starts home.
 */
package com.example.slowmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.handlers.AboutUsPremiumClickListener;
import app.handlers.AboutUsRestoreClickListener;
import app.handlers.AboutUsSkuClickListener;
import app.handlers.CreationPurchaseClickListener;
import app.handlers.MainSkuClickListener;
import app.handlers.MainUpgradeClickListener;
import app.handlers.PurchaseClickListener;

import billing.BillingConnection;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Runs the main looper's queued tasks, so the billing connection and the product query answer
     * before the test goes on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences payment() {
        // Mode 0 is private. Tests read "check" with a default of true, so a missing key counts as
        // ads still on.
        return RuntimeEnvironment.getApplication().getSharedPreferences("payment", 0);
    }

    private static View.OnClickListener clickOf(View view) {
        // Reads the listener installed on a view through its Robolectric shadow, so its class can
        // be checked without clicking.
        return shadowOf(view).getOnClickListener();
    }

    private static Intent nextStarted() {
        // Pops the next activity intent started on the application, or null. Calling it once
        // before a click throws away intents from setup, so a later null means the click started
        // nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the creations screen and lets its connection and product query answer. */
    private static CreationActivity openCreations() {
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void stopAdsClickEndsUnpaidAndAdsStay() {
        CreationActivity activity = openCreations();
        View.OnClickListener click = clickOf(activity.crossLayout);
        assertTrue(click instanceof CreationPurchaseClickListener);
        // The listener holds the queried product list; its first entry is expected to be the
        // "stop.ads" product.
        SkuDetails product = (SkuDetails) ((CreationPurchaseClickListener) click).skuDetails.get(0);
        assertEquals("stop.ads", product.sku);
        nextStarted();

        activity.crossLayout.performClick();
        idle();

        // The flow has no answer set, so nothing is bought: check stays true, ads stay on and the
        // screen stays open.
        assertTrue(payment().getBoolean("check", true));
        assertTrue(activity.showAds);
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void purchaseSetByTestIsConsumedAndStopsAds() {
        CreationActivity activity = openCreations();
        nextStarted();
        // The answer 0 is the case this test treats as a completed purchase.
        BillingConnection.answerNextFlowForTest(0);

        activity.crossLayout.performClick();
        idle();

        // A completed purchase is expected to clear check, finish the screen, start home and log
        // "Consumed" under the tag "CreationActivity.this".
        assertFalse(payment().getBoolean("check", true));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Consumed", ShadowLog.getLogsForTag("CreationActivity.this").get(0).msg);

        CreationActivity reopened = openCreations();
        // A screen opened after the purchase reads check=false, so showAds starts false.
        assertFalse(reopened.showAds);
        // Home, which the purchase opened, then About us: no banner and no native ad.
        Robolectric.buildActivity(MainActivity.class).setup();
        About_us about = Robolectric.buildActivity(About_us.class).setup().get();
        idle();
        // Both banner containers are expected to stay empty and the native ad row hidden.
        assertEquals(0, ((ViewGroup) about.findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ((ViewGroup) about.findViewById(R.id.adView1)).getChildCount());
        assertEquals(View.GONE, about.findViewById(R.id.linearadds3).getVisibility());
    }

    @Test
    public void alreadyOwnedClearsCheckWithoutLeaving() {
        CreationActivity activity = openCreations();
        nextStarted();
        // The answer 7 is the case this test treats as an item already owned.
        BillingConnection.answerNextFlowForTest(7);

        activity.crossLayout.performClick();
        idle();

        // An owned item clears check and showAds but, unlike a new purchase, neither finishes the
        // screen nor starts another.
        assertFalse(payment().getBoolean("check", true));
        assertFalse(activity.showAds);
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void otherScreensWireTheirStopAdsTargets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(clickOf(main.crossLayout) instanceof MainSkuClickListener);
        assertTrue(clickOf(main.stopAddButton) instanceof MainUpgradeClickListener);

        // The convert screen needs a "path" extra to open. The file is never read for this wiring
        // check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertActivity1.class)
                .putExtra("path", "/sdcard/Movies/clip.mp4");
        ConvertActivity1 convert = Robolectric.buildActivity(ConvertActivity1.class, intent).setup().get();
        idle();
        assertTrue(clickOf(convert.crossLayout) instanceof PurchaseClickListener);

        About_us about = Robolectric.buildActivity(About_us.class).setup().get();
        idle();
        // About us puts a different listener on each of its three controls: a product, a restore
        // and a premium button.
        assertTrue(clickOf(about.firstAdLayout) instanceof AboutUsSkuClickListener);
        assertTrue(clickOf(about.secondAdLayout) instanceof AboutUsRestoreClickListener);
        assertTrue(clickOf(about.stopAdsButton) instanceof AboutUsPremiumClickListener);
    }
}
