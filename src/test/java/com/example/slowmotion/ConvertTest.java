/*
 * Robolectric tests for the conversion screen that run real ffmpeg and ffprobe executables on the
 * host to make and measure videos. makeVideo writes a synthetic clip and registers its length and
 * audio flag with Robolectric's MediaPlayer and MediaMetadataRetriever shadows, which would
 * otherwise know nothing about the file. The encode runs off the main thread and reports back
 * through the main looper, so the tests poll by sleeping and then idling the looper for a set
 * time. They check the output length, the temporary "vdd" file, the progress bar, the
 * StickyService notification, the cancel dialog, and the release of the wake lock and keyguard.
 */
package com.example.slowmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * Runs a command with stderr merged into stdout and returns its first output line, or null if
     * there is none. The remaining lines are read and dropped so the process never blocks on a
     * full pipe. A nonzero exit code fails the test.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            out = reader.readLine();
            while (reader.readLine() != null) { }
        }
        assertEquals(0, process.waitFor());
        return out;
    }

    /** Makes a test video with ffmpeg and registers its facts with Robolectric's media shadows. */
    static File makeVideo(String name, int seconds, boolean audio) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Despite its name, size holds the whole lavfi testsrc source: a generated pattern at
        // 320x240 and 25 fps that lasts the requested number of seconds.
        String size = "testsrc=duration=" + seconds + ":size=320x240:rate=25";
        if (audio) {
            // With audio, a sine tone of the same length is a second input, encoded as AAC beside
            // the mpeg4 video. -y overwrites any earlier file with the same name.
            run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", size, "-f", "lavfi", "-i",
                    "sine=duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac", file.getPath());
        } else {
            run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", size, "-c:v", "mpeg4", file.getPath());
        }
        Context context = RuntimeEnvironment.getApplication();
        // The shadow's duration is in milliseconds (for example, 2 s gives 2000), and the 0 is its
        // preparation delay. The key is the file path parsed as a Uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        // Clips with audio report "yes" for METADATA_KEY_HAS_AUDIO; clips without it report null.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, audio ? "yes" : null);
        return file;
    }

    static double duration(File file) throws Exception {
        // ffprobe prints the container duration in seconds as a bare CSV value, such as 4.000000,
        // which is parsed as a double.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getPath()));
    }

    /**
     * Returns the controller rather than the activity, so tests can drive pause, resume and
     * destroy.
     */
    private static ActivityController<ConvertActivity1> open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertActivity1.class);
        intent.putExtra("path", video.getPath());
        return Robolectric.buildActivity(ConvertActivity1.class, intent).setup();
    }

    private static void idle() {
        // Moves the paused looper's clock ahead 250 ms and runs what falls due, delayed posts
        // included, which a plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    @Test
    public void slowButtonConvertsToTwiceTheLengthAndOpensCreations() throws Exception {
        File video = makeVideo("in.mp4", 2, true);
        ConvertActivity1 activity = open(video).get();
        activity.slowButton.performClick();
        // Starting the slowdown shows the stop control right away.
        assertEquals(View.VISIBLE, activity.stopLayout.getVisibility());
        // Read while the encode runs. The path contains "vdd", and the finished file is expected
        // at the same path with "vdd" removed.
        String partial = activity.outputFilePath;
        // Polls at most 240 times at 250 ms, about 60 s. The sleep gives the encode thread time,
        // the idle runs what it posted, and the activity finishing marks the end.
        for (int i = 0; i < 240 && !activity.isFinishing(); i++) {
            Thread.sleep(250);
            idle();
        }
        assertTrue(activity.isFinishing());
        File result = new File(partial.replace("vdd", ""));
        assertTrue(result.exists());
        assertFalse(new File(partial).exists());
        // A 2 s input slowed to twice its length gives 4 s, allowing 0.5 s for encoder rounding.
        assertEquals(4.0, duration(result), 0.5);
        // ffmpeg's time statistics reached the progress bar as a percentage of twice the length.
        assertTrue(activity.progressBar.getProgress() > 50);
        // The bar's text shows the same number followed by a percent sign.
        assertEquals(activity.progressBar.getProgress() + "%", activity.progressBar.text);
        assertEquals(CreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingStartsServiceAndStopCancelsAndResetsScreen() throws Exception {
        // 40 s with no audio keeps the encode running long enough to pause, resume and cancel
        // partway through.
        File video = makeVideo("long.mp4", 40, false);
        ActivityController<ConvertActivity1> controller = open(video);
        ConvertActivity1 activity = controller.get();
        activity.slowButton.performClick();
        // Waits up to about 10 s for the partial output to appear, which shows that ffmpeg has
        // started.
        for (int i = 0; i < 100 && !new File(activity.outputFilePath).exists(); i++) {
            Thread.sleep(100);
        }
        // Keeps the running ffmpeg process so the test can check it is still alive after "no" and
        // wait for it after "yes".
        Process process = Config.process;
        assertNotNull(process);

        // Pausing during an encode is expected to start StickyService. Robolectric only records
        // the start, so the service is built from that intent and started by hand.
        controller.pause();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(StickyService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(StickyService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        controller.resume();

        activity.stopButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.no).performClick();
        // Answering "no" leaves the encode running and the stop control on screen.
        assertTrue(process.isAlive());
        assertEquals(View.VISIBLE, activity.stopLayout.getVisibility());

        activity.stopButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        // "yes" ends the process. Waiting for it makes sure the partial file and the screen reset
        // are checked only after the encode has stopped.
        process.waitFor();
        assertFalse(new File(activity.outputFilePath).exists());
        assertEquals(0, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.slowButton.getVisibility());
        assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
        // Runs 8 rounds of 250 ms, about 2 s, so a late notification update would have time to
        // show before the check.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(250);
            idle();
        }
        // The stopped encode ends the notification instead of counting on to "completed".
        assertEquals(null, shadowOf(manager).getNotification(1));
    }

    @Test
    public void serviceNotifiesTheRealProgressAndTheEncodeResult() throws Exception {
        File video = makeVideo("done.mp4", 1, false);
        ConvertActivity1 activity = open(video).get();
        // Statistics set by hand: 500 ms encoded out of a 1 s source, so the service has progress
        // to show before any encode runs.
        ConvertActivity1.lastStatistics = new Statistics();
        ConvertActivity1.lastStatistics.time = 500;
        ConvertActivity1.durationSeconds = 1;
        Robolectric.buildService(StickyService.class, new Intent()).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification uses id 1 on this channel.
        assertEquals("ForegroundServiceChannel", shadowOf(manager).getNotification(1).getChannelId());
        // Gives the service time to replace the first notification with a progress one.
        Thread.sleep(1500);
        // 500 ms of the 2 s that the slowed video lasts, with no count of its own on top.
        Notification progress = shadowOf(manager).getNotification(1);
        // Progress is shown out of 100.
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(25, progress.extras.getInt(Notification.EXTRA_PROGRESS));

        // A real conversion of the 1 s clip then runs to its end, up to about 20 s.
        activity.slowButton.performClick();
        for (int i = 0; i < 80 && !activity.isFinishing(); i++) {
            Thread.sleep(250);
            idle();
        }
        // Leaves time for the service to post its final notification after the screen has
        // finished.
        Thread.sleep(1500);
        Notification done = shadowOf(manager).getNotification(1);
        assertEquals("Video conversion is completed", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The PendingIntent shadow exposes the intent it wraps; tapping the notification is
        // expected to open the creations screen.
        Intent opened = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(CreationActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void backFinishesAndLeavingReleasesTheWakeLockAndKeyguard() {
        // A path that does not exist is enough here, because only the lifecycle and back are
        // exercised.
        ActivityController<ConvertActivity1> controller = open(new File("none.mp4"));
        ConvertActivity1 activity = controller.get();
        ShadowKeyguardManager.ShadowKeyguardLock keyguard = Shadow.extract(activity.keyguardLock);
        // Opening the screen disables the keyguard; destroying it is expected to enable it again.
        assertFalse(keyguard.isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Running the rest of the lifecycle is what releases the wake lock and the keyguard lock.
        controller.pause().stop().destroy();
        assertFalse(activity.wakeLock.isHeld());
        assertTrue(keyguard.isEnabled());
    }
}
