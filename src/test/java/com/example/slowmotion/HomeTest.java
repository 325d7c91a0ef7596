/*
 * Drives the home screen and About_us under Robolectric, clicking their views and checking which
 * activity each click starts and with which extras. Results from the picker and the camera are fed
 * back with receiveResult, so those screens never really open. One test follows the static
 * MainActivity.rateCount over repeated starts, and the last checks the About_us links and that
 * tearing About_us down deletes the file named by ConvertActivity1.outputPath.
 */
package com.example.slowmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Pops the next intent Robolectric recorded as started, so each call sees a later one; with
     * nothing started it gets null and fails with a NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void galleryAndCameraResultsOpenTrimmingWithThePath() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 11 marks the gallery pick, against 1 for the camera further down.
        assertEquals(11, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Registers a video row named picked.mp4 under DCIM/ so the pick returns a real content
        // URI; the check below only needs the resolved path to contain /DCIM/picked.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked.mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
        Uri content = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(content));
        Intent trim = shadowOf(activity).getNextStartedActivity();
        // A gallery pick opens VideoTrimmerActivity with the path under EXTRA_VIDEO_PATH, while a
        // recording below opens TrimmerActivity with it under MainActivity.videoPathExtra.
        assertEquals(VideoTrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertTrue(trim.getStringExtra("EXTRA_VIDEO_PATH").contains("/DCIM/picked"));

        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, record.requestCode);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        // getNextStartedActivityForResult took the capture only from Robolectric's for-result
        // queue, so the plain started queue still holds it, and the next assertion pops it.
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_CANCELED, null);
        // Nothing was started after the capture itself.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        // Gives the recorded file a 7400 ms duration so MediaMetadataRetriever can read one
        // without a real video behind the path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("/sdcard/DCIM/recorded.mp4"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "7400");
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/recorded.mp4")));
        trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/recorded.mp4", trim.getStringExtra(MainActivity.videoPathExtra));
        // 7400 ms becomes 8, not 7, so a part second counts as a whole one.
        assertEquals(8, trim.getIntExtra("VIDEO_TOTAL_DURATION", 0));

        activity.findViewById(R.id.creations).performClick();
        assertEquals(CreationActivity.class.getName(), started(activity));

        // Clears the interstitial ad before the back press; with it null, the press is expected to
        // show the exit confirmation.
        activity.interstitialAd = null;
        activity.onBackPressed();
        assertEquals("You really want to Exit?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void startsAreCountedUpToTwoAndThreeOnceRated() {
        // rateCount is static, so it may keep what an earlier test in the same run left in it.
        MainActivity.rateCount = 0; // a new process
        for (int i = 0; i < 3; i++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        // Three starts leave the count at 2: without a stored rating it stops growing there.
        assertEquals(2, MainActivity.rateCount);
        // commit() writes synchronously, so the next start already reads 3 under key in MyPref.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("key", 3).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, MainActivity.rateCount);
    }

    @Test
    public void aboutLinksAndLeavingDeletesUnfinishedConversion() throws Exception {
        // Creates an empty file and points the static ConvertActivity1.outputPath at it, giving
        // About_us an unfinished output to delete.
        File unfinished = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vddVideo.mp4");
        unfinished.createNewFile();
        ConvertActivity1.outputPath = unfinished.getPath();
        ActivityController<About_us> controller = Robolectric.buildActivity(About_us.class).setup();
        About_us about = controller.get();
        assertEquals(View.GONE, about.findViewById(R.id.youTube).getVisibility());

        about.findViewById(R.id.website).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.videotools.example", site.getDataString());

        about.findViewById(R.id.mail).performClick();
        // The mail click starts a chooser, and the send intent it wraps is read back from
        // EXTRA_INTENT.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@videotools.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("User Enquiry from App " + about.getString(R.string.app_name),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        about.findViewById(R.id.technic_support).performClick();
        assertEquals(TechnicianActivity.class.getName(), started(about));

        // The file must be gone once destroy returns, whichever of pause, stop or destroy deletes
        // it.
        controller.pause().stop().destroy();
        assertFalse(unfinished.exists());
    }
}
