/*
 * Starts SplashActivity through the app's launch intent and checks its privacy link, its start and
 * exit buttons and how it handles a denied storage permission. The permission test replays
 * onRequestPermissionsResult twice, changing only whether a rationale should be shown, and reads
 * the outcome from preferences.
 */
package com.example.slowmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Checks that the launcher intent names SplashActivity, then builds the activity with that
     * intent so it starts as it would from the home screen.
     */
    private SplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void splashShowsPolicyLinkStartsHomeAndAsksBeforeExit() {
        SplashActivity activity = launch();
        TextView privacy = activity.findViewById(R.id.privacy);
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        assertTrue(links.length > 0);
        // Without LinkMovementMethod the URL spans would show but ignore taps, so both are
        // checked.
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);

        activity.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.stop).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You really want to Exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks reach their listener through a message on the main looper, so
        // idling must come before isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.stop).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionIsStoredOrAskedAgain() {
        SplashActivity activity = launch();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // A rationale to show means the user denied without choosing not to be asked again.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(permissions[0], true);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, first.requestCode);
        activity.onRequestPermissionsResult(100, permissions, denied);
        assertFalse(activity.prefs.getBoolean("deny", false));
        // assertNotSame shows that a fresh request was made after the denial.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(permissions[0], false);
        // Without a rationale the denial is final and is stored as deny = true, read here straight
        // from MyPref.
        activity.onRequestPermissionsResult(100, permissions, denied);
        assertTrue(activity.getSharedPreferences("MyPref", 0).getBoolean("deny", false));
    }
}
