/*
 * Lets the user pick a start and end second of a video with a two-thumb range bar, preview that
 * span in a VideoView, and either pass it to VideoTrimmer.trim or skip straight to
 * ConvertActivity1 with the untrimmed path. onCreate wires every listener. Once the player is
 * prepared, onPrepared fixes the duration and the initial range, and the range listener's onSeek
 * then keeps startSeconds, endSeconds, trimLength, the seek bar maximum and the range label in
 * step. Playback progress is polled every 100 ms by progressUpdater on handler. The updater is
 * removed when the range or the seek bar is touched, on completion and in onDestroy. Times are
 * held as whole seconds and multiplied by 1000 for player and trimmer calls.
 */
package com.example.slowmotion;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.example.slowmotion.customVideoViews.BackgroundExecutor;
import com.example.slowmotion.customVideoViews.CustomRangeSeekBar;
import com.example.slowmotion.customVideoViews.TileView;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import trim.VideoTrimmer;

public class VideoTrimmerActivity extends BaseActivity implements View.OnClickListener {

    public static final int NO_INDEX;

    public ImageView uploadView;

    public TextView cancelText, trimSecondsText, lengthText,skipText;

    public String videoPath, outputPath;

    public VideoView videoView;

    public CustomRangeSeekBar timeLineBar;

    public TileView timeLineView;

    public ImageView playButton;

    public SeekBar seekBar;

    /**
     * Whole seconds, truncated from the player's millisecond duration in onPrepared; it stays 0
     * until then.
     */
    public int duration = 0;

    /**
     * Length of the chosen range in seconds; times 1000 it becomes the seek bar maximum in onSeek
     * and onStartTrackingTouch.
     */
    public int trimLength = 0;

    /**
     * Upper bound for the initial range only; a 300 s video starts with 0..120 selected, but the
     * thumbs can later widen it.
     */
    public int maxSeconds = 120;

    public ProgressDialog progressDialog;

    /**
     * Range start in seconds, derived from the start thumb's percentage.
     */
    public int startSeconds = 0;

    public int endSeconds = 0;

    /**
     * Constructed with no Looper argument while the activity is created, so posted runnables run
     * on that thread's queue.
     */
    public Handler handler = new Handler();

    /**
     * Given to VideoTrimmer.trim, and its activity field receives the progress dialog shown before
     * trimming starts.
     */
    public ProgressHolder progressHolder = new ProgressHolder(this);

    // Moves the seek bar along with playback and stops at the end of the trimmed range.
    public Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            // End of range reached: the player is returned to the range start and paused, and the
            // seek bar and label read zero. The loop ends by not reposting. Example: startSeconds
            // 5 and a maximum of 10000 stop it when the player reaches 15000 ms.
            if (seekBar.getProgress() >= seekBar.getMax()) {
                seekBar.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                lengthText.setText("" + formatTime(seekBar.getProgress()));
                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                seekBar.setProgress(0);
                lengthText.setText("00:00");
                playButton.setBackgroundResource(R.drawable.ic_white_play);
            } else {
                seekBar.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                lengthText.setText("" + formatTime(seekBar.getProgress()));
                // Reposting itself keeps the poll running every 100 ms while the range is not yet
                // finished.
                handler.postDelayed(this, 100L);
            }
        }
    };

    /**
     * Dispatches by comparing the clicked view with the stored cancel, upload and play views.
     */
    public void onClick(View view) {
        if (view == cancelText)
            finish();
        else if (view == uploadView) {
            // Ranges shorter than 3 seconds are refused; for example, start 10 and end 12 give 2
            // and show the validation toast.
            if (endSeconds - startSeconds < 3)
                Toast.makeText(this, getString(R.string.video_length_validation),
                    Toast.LENGTH_LONG).show();
            else {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File sourceFile = new File(videoPath);
                ProgressHolder progressHolder = this.progressHolder;
                // The dialog is indeterminate and not cancelable, so it stays until code dismisses
                // it; onDestroy cancels it if it is still showing.
                if (progressHolder != null) {
                    progressHolder.activity.progressDialog = new ProgressDialog(progressHolder.activity);
                    progressHolder.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressHolder.activity.progressDialog.setMessage("Video Trimming");
                    progressHolder.activity.progressDialog.setIndeterminate(true);
                    progressHolder.activity.progressDialog.setCancelable(false);
                    progressHolder.activity.progressDialog.show();
                }
                // The trim is handed to BackgroundExecutor instead of running inside the click
                // handler.
                BackgroundExecutor.execute(new BackgroundExecutor.Task() {
                    @Override
                    public final void execute() {
                        try {
                            // Seconds are converted to milliseconds here, so a 5..20 s range is
                            // passed as 5000..20000.
                            VideoTrimmer.trim(sourceFile, outputPath, startSeconds * 1000, endSeconds * 1000,
                                VideoTrimmerActivity.this.progressHolder);
                        } catch (Throwable e) {
                            // Any Throwable from the trim is forwarded to the default
                            // uncaught-exception handler, so it is handled like an uncaught crash
                            // instead of being dropped.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
            }
        } else if (view == playButton)
            if (videoView.isPlaying()) {
                VideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.pause();
                    playButton.setBackgroundResource(R.drawable.ic_white_play);
                }
            } else {
                VideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.start();
                    playButton.setBackgroundResource(R.drawable.ic_white_pause);
                    // The updater is posted on every start, from the range start or a dragged
                    // position. Pausing does not remove it, so it is removed first, and a second
                    // post does not run two loops.
                    if (seekBar.getProgress() == 0) {
                        lengthText.setText("00:00");
                    }
                    handler.removeCallbacks(progressUpdater);
                    handler.postDelayed(progressUpdater, 100L);
                }
            }
    }

    /**
     * Binds all views, reads the input path, builds the output path, then registers player,
     * button, range and seek bar listeners. The range state is filled in later by onPrepared.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);
        skipText = (TextView) findViewById(R.id.skip);
        cancelText = (TextView) findViewById(R.id.txtVideoCancel);
        uploadView = (ImageView) findViewById(R.id.txtVideoUpload);
        trimSecondsText = (TextView) findViewById(R.id.txtVideoTrimSeconds);
        timeLineView = (TileView) findViewById(R.id.timeLineView);
        timeLineBar = (CustomRangeSeekBar) findViewById(R.id.timeLineBar);
        videoView = (VideoView) findViewById(R.id.videoView);
        playButton = (ImageView) findViewById(R.id.imgPlay);
        seekBar = (SeekBar) findViewById(R.id.seekBarVideo);
        lengthText = (TextView) findViewById(R.id.txtVideoLength);
        // Without extras videoPath stays null; the posted runnable below parses it anyway.
        if (getIntent().getExtras() != null)
            videoPath = getIntent().getExtras().getString("EXTRA_VIDEO_PATH");
        StringBuilder stringBuilder = new StringBuilder();
        // Output goes to a hidden .temp folder on external storage as app name + current epoch
        // milliseconds + ".mp4", so each screen opening gets a different name unless two fall in
        // the same millisecond.
        outputPath = stringBuilder.append(Environment.getExternalStorageDirectory()).append("/.temp/").append(getString(R.string.app_name)).append((new Date()).getTime()).append(".mp4").toString();
        // Loading the thumbnails and the video is queued on the timeline view's message queue
        // instead of running inline in onCreate.
        timeLineView.post(new Runnable() {
            public final void run() {
                Uri uri = Uri.parse(videoPath);
                timeLineView.setVideo(uri);
                videoView.setVideoURI(Uri.parse(videoPath));
            }
        });
        cancelText.setOnClickListener(this);
        uploadView.setOnClickListener(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public final void onPrepared(MediaPlayer mediaPlayer) {
                duration = videoView.getDuration() / 1000;
                // Long videos start with 0..maxSeconds; the end thumb gets an integer percentage,
                // e.g. duration 300 gives 120*100/300 = 40, and duration 250 gives 48.
                if (duration >= maxSeconds) {
                    startSeconds = 0;
                    endSeconds = maxSeconds;
                    timeLineBar.setThumbValue(0, 0 / duration);
                    timeLineBar.setThumbValue(1, endSeconds * 100 / duration);
                } else {
                    // Shorter videos select the whole length; the thumbs are not moved in this
                    // branch.
                    startSeconds = 0;
                    endSeconds = duration;
                }
                trimLength = endSeconds - startSeconds;
                CustomRangeSeekBar customRangeSeekBar = timeLineBar;
                // Stores the thumbs' position gap, then replays both thumb values through
                // notifySeek so the onSeek listener recomputes the range and label from the
                // thumbs.
                customRangeSeekBar.rangeWidth = ((rangebar.Thumb)customRangeSeekBar.thumbs.get(1)).position -
                    ((rangebar.Thumb)customRangeSeekBar.thumbs.get(0)).position;
                customRangeSeekBar.notifySeek(customRangeSeekBar, 0, ((rangebar.Thumb)customRangeSeekBar.thumbs.get(0)).value);
                customRangeSeekBar.notifySeek(customRangeSeekBar, 1, ((rangebar.Thumb)customRangeSeekBar.thumbs.get(1)).value);
                // A provisional maximum; onSeek and onStartTrackingTouch replace it with
                // trimLength * 1000.
                seekBar.setMax(maxSeconds * 1000);
                videoView.seekTo(startSeconds * 1000);
                String str1 = "";
                StringBuilder stringBuilder1 = new StringBuilder();
                String str2 = str1;
                // The "0" prefix disappears when the string is parsed, so the parsed value is just
                // the seconds. Example: 75 gives 75/60 = 1 and 75%60 = 15, shown as 01:15; 7 gives
                // "07", shown as 00:07.
                if (startSeconds < 10)
                    str2 = stringBuilder1.append("0").toString();
                stringBuilder1 = (new StringBuilder()).append(startSeconds);
                String str3 = stringBuilder1.toString();
                int i = Integer.parseInt(str2 + str3) / 60;
                int j = Integer.parseInt(str2 + str3) % 60;
                stringBuilder1 = new StringBuilder();
                String str4 = str1;
                if (endSeconds < 10)
                    str4 = stringBuilder1.append("0").toString();
                stringBuilder1 = (new StringBuilder()).append(endSeconds);
                str1 = stringBuilder1.toString();
                int k = Integer.parseInt(str4 + str1) / 60;
                int m = Integer.parseInt(str4 + str1) % 60;
                trimSecondsText.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", new Object[]{
                    Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(m)
                }));
            }
        });
        // On finishing, polling stops and the player waits, paused, at the range start.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public final void onCompletion(MediaPlayer mediaPlayer) {
                handler.removeCallbacks(progressUpdater);
                seekBar.setProgress(0);
                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                playButton.setBackgroundResource(R.drawable.ic_white_play);
            }
        });
        // Skip opens ConvertActivity1 with the original, untrimmed path under "path" and does not
        // finish this screen.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoTrimmerActivity.this, ConvertActivity1.class);
                intent.putExtra("path", videoPath);
                startActivity(intent);
            }
        });
        SharedPreferences pref = getSharedPreferences("payment", 0);

        // Ads load when the "check" flag in the "payment" preferences is true or has never been
        // written.
        boolean check = pref.getBoolean("check", true);

        if (check) {
            com.google.android.gms.ads.AdRequest.Builder builder57 = new com.google.android.gms.ads.AdRequest.Builder();

            com.google.android.gms.ads.AdRequest adRequest57 = new com.google.android.gms.ads.AdRequest(builder57);
            AdView mAdView21 = (AdView) findViewById(R.id.adView3);
            mAdView21.loadAd(adRequest57);
            // The listener makes the ad view visible only after an ad loads.
            mAdView21.setAdListener(new AdVisibilityListener(mAdView21));
        }
        // The range bar's listener list can be null here, so it is created before adding.
        if (timeLineBar.listeners == null)
            timeLineBar.listeners = new ArrayList<>();
        timeLineBar.listeners.add(new rangebar.RangeSeekListener() {
            @Override
            public final void onRangeCreated() {
            }

            @Override
            public final void onSeek(int i, float f) {
                // Index 0 is the start thumb and 1 the end thumb, and f is a percentage of the
                // duration. Example: duration 200 and f 25 give 50 seconds. Any other index
                // changes neither value but still refreshes the rest.
                if (i != 0) {
                    if (i == 1)
                        endSeconds = (int)(duration * f / 100.0F);
                } else {
                    startSeconds = (int)(duration * f / 100.0F);
                    videoView.seekTo(startSeconds * 1000);
                }
                trimLength = endSeconds - startSeconds;
                // The seek bar spans only the selected range, in milliseconds, and restarts at 0
                // on every thumb move.
                seekBar.setMax(trimLength * 1000);
                seekBar.setProgress(0);
                videoView.seekTo(startSeconds * 1000);
                String str1 = "";
                StringBuilder stringBuilder1 = new StringBuilder();
                String str2 = str1;
                if (startSeconds < 10)
                    str2 = stringBuilder1.append("0").toString();
                stringBuilder1 = (new StringBuilder()).append(startSeconds);
                String str3 = stringBuilder1.toString();
                int j = Integer.parseInt(str2 + str3) / 60;
                int k = Integer.parseInt(str2 + str3) % 60;
                stringBuilder1 = new StringBuilder();
                String str4 = str1;
                if (endSeconds < 10)
                    str4 = stringBuilder1.append("0").toString();
                stringBuilder1 = (new StringBuilder()).append(endSeconds);
                str1 = stringBuilder1.toString();
                int m = Integer.parseInt(str4 + str1) / 60;
                int n = Integer.parseInt(str4 + str1) % 60;
                trimSecondsText.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", new Object[]{
                    Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(m), Integer.valueOf(n)
                }));
            }

            @Override
            public final void onSeekStop() {
                int NO_INDEX2 = NO_INDEX;
            }

            @Override
            public final void onSeekStart() {
                if (videoView != null) {
                    handler.removeCallbacks(progressUpdater);
                    seekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    playButton.setBackgroundResource(R.drawable.ic_white_play);
                }
            }
        });
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            // Touching the seek bar resets the view to the range start and pauses, so playback has
            // to be restarted with the play button.
            public final void onStartTrackingTouch(SeekBar seekBar) {
                if (videoView != null) {
                    handler.removeCallbacks(progressUpdater);
                    seekBar.setMax(trimLength * 1000);
                    seekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    playButton.setBackgroundResource(R.drawable.ic_white_play);
                }
            }

            // Polling is not restarted after a drag. For example, start 5 and progress 3000 seek
            // to 8000 ms and stay paused.
            public final void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressUpdater);
                // The seek bar counts from the start of the trimmed range.
                videoView.seekTo(startSeconds * 1000 + seekBar.getProgress());
            }
        });
    }

    public final void onDestroy() {
        super.onDestroy();
        // The seek bar updater stops polling with the screen.
        handler.removeCallbacks(progressUpdater);
        // A trim still in progress would otherwise leave its progress dialog showing after the
        // activity is destroyed.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing())
            progressDialog.cancel();
    }

    static {
        NO_INDEX = 0;
    }

    /**
     * Converts milliseconds to "mm:ss", with an "h:" prefix only when hours exceed 0; minutes and
     * seconds are zero-padded, hours are not. Examples: 65000 gives "01:05", and 3723000 gives
     * "1:02:03".
     */
    public static String formatTime(long l) {
        String str1 = "";
        int i = (int)(l / 3600000L);
        // Minutes are taken from the remainder within the hour, so they stay within 0..59.
        int j = (int)(l % 3600000L) / 60000;
        int k = (int)(l % 3600000L % 60000L / 1000L);
        if (i > 0)
            str1 = i + ":";
        StringBuilder stringBuilder1 = new StringBuilder();
        String str2 = "";
        if (k < 10)
            str2 = stringBuilder1.append("0").toString();
        StringBuilder stringBuilder2 = (new StringBuilder()).append(k);
        String str3 = stringBuilder2.toString();
        if (j < 10)
            stringBuilder1 = new StringBuilder("0");
        else
            stringBuilder1 = new StringBuilder();
        stringBuilder1.append(j);
        stringBuilder1.append(":");
        stringBuilder1.append(str2);
        stringBuilder1.append(str3);
        return str1 + stringBuilder1.toString();
    }
}
