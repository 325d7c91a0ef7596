/*
 * Tests VideoTrimmerActivity and TrimmerActivity on a real 8 s clip that ffmpeg generates, so
 * ffmpeg and ffprobe must be on the PATH. Robolectric cannot decode media, so the duration is
 * registered with ShadowMediaMetadataRetriever, set on the shadow VideoView, and the prepared
 * listener is fired by hand. Range thumbs move through notifySeek in percent. The trim runs off
 * the main thread, so waitForStartedActivity idles the looper until an activity starts, and
 * ffprobe then measures the file handed to ConvertActivity1.
 */
package com.example.slowmotion;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.SeekBar;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.example.slowmotion.customVideoViews.CustomRangeSeekBar;
import com.example.slowmotion.videoTrimmer.HgLVideoTrimmer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import media.AacSupport;

@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so every test
     * makes its own in.mp4.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /** An 8 s MP4 with a key frame every second and an AAC track, as a camera would hand over. */
    private File makeVideo() throws Exception {
        File video = new File(folder.getRoot(), "in.mp4");
        // At 10 frames a second, -g 10 puts a key frame every 10 frames, once a second, and -t 8
        // cuts both inputs to 8 s.
        Process process = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
            "testsrc=size=160x120:rate=10", "-f", "lavfi", "-i", "sine", "-t", "8", "-g", "10", "-c:v", "mpeg4",
            "-c:a", "aac", video.getPath()).inheritIO().start();
        assertEquals(0, process.waitFor());
        // The key is built from the context and a URI parsed from the bare path, so it only
        // matches a retriever given that same pair.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(video.getPath())),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        return video;
    }

    private static double durationOf(String path) throws Exception {
        // csv=p=0 prints only the number, such as 4.000000, which parseDouble reads after trim().
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
            "-of", "csv=p=0", path).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(0, process.waitFor());
        return Double.parseDouble(out);
    }

    /** Idles the main looper while the trim runs on its background thread. */
    private static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        // 600 rounds of 50 ms give the background trim about 30 s before the test fails.
        for (int i = 0; i < 600; i++) {
            // Idling runs whatever the background thread posted, including the call that starts
            // the next activity.
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null)
                return started;
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    private ActivityController<VideoTrimmerActivity> controller;

    private VideoTrimmerActivity openVideoTrimmer(File video) {
        Intent intent = new Intent(context, VideoTrimmerActivity.class).putExtra("EXTRA_VIDEO_PATH", video.getPath());
        controller = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup();
        VideoTrimmerActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        assertEquals(video.getPath(), shadowOf(activity.videoView).getVideoURIString());
        // The shadow never prepares media, so the test sets 8000 ms and calls the registered
        // prepared listener itself.
        shadowOf(activity.videoView).setDuration(8000);
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        return activity;
    }

    @Test
    public void uploadTrimsTheChosenRangeAndOpensConversionWithIt() throws Exception {
        File video = makeVideo();
        VideoTrimmerActivity activity = openVideoTrimmer(video);
        assertEquals("00:00 - 00:08", activity.trimSecondsText.getText().toString());

        CustomRangeSeekBar bar = activity.timeLineBar;
        // 25% and 75% of 8000 ms give 2000 and 6000 ms, shown as 00:02 - 00:06, and the playback
        // bar's maximum becomes 6000 - 2000 = 4000.
        bar.notifySeek(bar, 0, 25f);
        bar.notifySeek(bar, 1, 75f);
        assertEquals("00:02 - 00:06", activity.trimSecondsText.getText().toString());
        assertEquals(4000, activity.seekBar.getMax());

        activity.uploadView.performClick();
        assertTrue(activity.progressDialog.isShowing());
        Intent started = waitForStartedActivity(activity);

        assertFalse(activity.progressDialog.isShowing());
        assertEquals(ConvertActivity1.class.getName(), started.getComponent().getClassName());
        String path = started.getStringExtra("path");
        assertEquals(activity.outputPath, path);
        // The 2 s and 6 s cut points fall on the clip's one-second key frames, and the output must
        // measure 4 s within 0.1.
        assertEquals(4.0, durationOf(path), 0.1);
    }

    @Test
    public void underThreeSecondsOnlyWarnsAndSkipPassesTheUntrimmedVideo() throws Exception {
        File video = makeVideo();
        VideoTrimmerActivity activity = openVideoTrimmer(video);
        CustomRangeSeekBar bar = activity.timeLineBar;
        // 50% and 80% give 4000 and 6400 ms; the 400 ms is dropped in the text, and the 2400 ms
        // range is under 3 s.
        bar.notifySeek(bar, 0, 50f);
        bar.notifySeek(bar, 1, 80f);
        assertEquals("00:04 - 00:06", activity.trimSecondsText.getText().toString());

        activity.uploadView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(context.getString(R.string.video_length_validation), ShadowToast.getTextOfLatestToast());
        // The warning path never creates the progress dialog, so the field stays null.
        assertNull(activity.progressDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.skipText.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertActivity1.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getPath(), started.getStringExtra("path"));
        activity.cancelText.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playFromADraggedPositionFollowsPlaybackUntilTheScreenCloses() throws Exception {
        VideoTrimmerActivity activity = openVideoTrimmer(makeVideo());
        SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        // The drag is wrapped in start and stop tracking as a finger would make it.
        listener.onStartTrackingTouch(activity.seekBar);
        activity.seekBar.setProgress(2000);
        listener.onStopTrackingTouch(activity.seekBar);
        assertEquals(2000, activity.videoView.getCurrentPosition());

        activity.playButton.performClick();
        // Moving the video to 5000 ms imitates playback; the 100 ms idle lets the posted updater
        // copy that position into the seek bar.
        activity.videoView.seekTo(5000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5000, activity.seekBar.getProgress());
        controller.pause().stop().destroy();
        // After destroy, no progressUpdater callback is left on the handler.
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
    }

    @Test
    public void trimmerActivityKeepsTheRangeWithinTheMaximumAndOpensConversion() throws Exception {
        File video = makeVideo();
        Intent intent = new Intent(context, TrimmerActivity.class)
            .putExtra(MainActivity.videoPathExtra, video.getPath()).putExtra("VIDEO_TOTAL_DURATION", 5);
        TrimmerActivity activity = Robolectric.buildActivity(TrimmerActivity.class, intent).setup().get();
        HgLVideoTrimmer trimmer = activity.videoTrimmer;
        shadowOf(trimmer.videoView).setDuration(8000);
        shadowOf(trimmer.videoView).getOnPreparedListener().onPrepared(null);
        assertEquals("00:00 - 00:05", trimmer.infoText.getText().toString());

        // Dragging the end to 8 s pulls the start along to keep at most 5 s.
        trimmer.rangeBar.notifySeek(trimmer.rangeBar, 1, 100f);
        // The end at 100% of 8000 ms is 8000, so the start moves to 8000 - 5000 = 3000 ms.
        assertEquals("00:03 - 00:08", trimmer.infoText.getText().toString());

        trimmer.saveButton.performClick();
        Intent started = waitForStartedActivity(activity);
        assertEquals(ConvertActivity1.class.getName(), started.getComponent().getClassName());
        assertEquals(5.0, durationOf(started.getStringExtra("path")), 0.1);
    }

    @Test
    public void formatTimePadsMinutesAndSecondsAndAddsHours() {
        // 999 ms truncates to 0 s; 3725000 ms is 1 h 2 min 5 s, and the hour shows unpadded only
        // when present.
        assertEquals("00:00", VideoTrimmerActivity.formatTime(999));
        assertEquals("01:05", VideoTrimmerActivity.formatTime(65000));
        assertEquals("1:02:05", VideoTrimmerActivity.formatTime(3725000));
    }

    @Test
    public void frameSizeFollowsTheSampleRateAndRejectsCodesOutOfRange() {
        assertEquals(192, AacSupport.frameSize(0, 4));
        assertEquals(210, AacSupport.frameSize(1, 5));
        assertEquals(288, AacSupport.frameSize(2, 4));
        // A first code of 3 or a second code of 38 is out of range and gives -1 instead of a size.
        assertEquals(-1, AacSupport.frameSize(3, 0));
        assertEquals(-1, AacSupport.frameSize(0, 38));
    }
}
