/*
 * Video trimming widget: a VideoView previews the clip and a CustomRangeSeekBar sets startMs and
 * endMs, kept no more than maxDuration seconds apart. When playback is prepared, the range resets
 * to the video's start and covers as much as maxDuration allows. Each thumb move updates the
 * range, seeks the preview to its start and refreshes the label. Save runs VideoTrimmer on
 * BackgroundExecutor and forwards the new file's URI to the OnTrimVideoListener on the main
 * thread.
 */
package com.example.slowmotion.videoTrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.example.slowmotion.VideoTrimmerActivity;
import com.example.slowmotion.customVideoViews.BackgroundExecutor;
import com.example.slowmotion.customVideoViews.CustomRangeSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import rangebar.RangeSeekListener;
import trim.VideoTrimmer;
import trimmer.OnHgLVideoListener;
import trimmer.OnTrimVideoListener;

/**
 * Shows a video with a range bar; the chosen range, at most maxDuration seconds, is cut by
 * VideoTrimmer when Save is pressed and the new file goes to the OnTrimVideoListener.
 */
public class HgLVideoTrimmer extends FrameLayout {
    public VideoView videoView;
    public CustomRangeSeekBar rangeBar;
    public TextView infoText;
    public Button saveButton;
    private Uri videoUri;
    /**
     * Measured in seconds, while the other times are in milliseconds. onPrepared reads it, so
     * setMaxDuration has to come before the video is prepared.
     */
    private int maxDuration;
    private int durationMs;
    private int startMs;
    private int endMs;
    private OnTrimVideoListener onTrimVideoListener;
    private OnHgLVideoListener onHgLVideoListener;

    public HgLVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_trimmer, this, true);
        videoView = findViewById(R.id.trimmerVideo);
        rangeBar = findViewById(R.id.trimmerRange);
        infoText = findViewById(R.id.trimmerInfo);
        saveButton = findViewById(R.id.trimmerSave);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                durationMs = videoView.getDuration();
                startMs = 0;
                // For example, a 90 000 ms video with maxDuration 30 gives endMs 30 000 and an end
                // thumb at 33.3%.
                endMs = Math.min(durationMs, maxDuration * 1000);
                rangeBar.setThumbValue(0, 0);
                rangeBar.setThumbValue(1, endMs * 100f / durationMs);
                showRange();
            }
        });
        rangeBar.listeners = new ArrayList<>();
        rangeBar.listeners.add(new RangeSeekListener() {
            @Override
            public void onRangeCreated() {
            }

            @Override
            public void onSeek(int index, float value) {
                // Moving one thumb past the maximum length drags the other one along.
                int ms = (int) (durationMs * value / 100);
                // For example, with durationMs 90 000 and maxDuration 30, moving the start thumb
                // to 10% sets startMs to 9 000. If endMs was 60 000, the end is then pulled back
                // to 39 000.
                if (index == 0) {
                    startMs = ms;
                    if (endMs - startMs > maxDuration * 1000) {
                        endMs = startMs + maxDuration * 1000;
                        rangeBar.setThumbValue(1, endMs * 100f / durationMs);
                    }
                } else {
                    endMs = ms;
                    if (endMs - startMs > maxDuration * 1000) {
                        startMs = endMs - maxDuration * 1000;
                        rangeBar.setThumbValue(0, startMs * 100f / durationMs);
                    }
                }
                // The preview jumps to the range start whichever thumb moved.
                videoView.seekTo(startMs);
                showRange();
            }

            @Override
            public void onSeekStart() {
                videoView.pause();
            }

            @Override
            public void onSeekStop() {
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trimVideo();
            }
        });
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        onTrimVideoListener = listener;
    }

    public void setOnHgLVideoListener(OnHgLVideoListener listener) {
        onHgLVideoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showRange() {
        infoText.setText(VideoTrimmerActivity.formatTime(startMs) + " - " + VideoTrimmerActivity.formatTime(endMs));
    }

    private void trimVideo() {
        videoView.pause();
        // The source is opened from the URI's path, so the URI has to name a file path.
        final File source = new File(videoUri.getPath());
        // The output name is the app name followed by the current time in milliseconds, inside a
        // .temp folder on external storage; VideoTrimmer creates the folder when it is missing.
        final String output = Environment.getExternalStorageDirectory() + "/.temp/"
            + getContext().getString(R.string.app_name) + new Date().getTime() + ".mp4";
        // The handler is bound to the main looper so the background task can post the result back
        // to the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(new BackgroundExecutor.Task() {
            @Override
            public void execute() {
                try {
                    VideoTrimmer.trim(source, output, startMs, endMs, new OnTrimVideoListener() {
                        @Override
                        public void openConvertActivity(final Uri uri) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // VideoTrimmer moves the cut to key frames, so the file passed
                                    // on here can be longer than the range shown in the label.
                                    onTrimVideoListener.openConvertActivity(uri);
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    // An IOException is only printed, and the listener is not called.
                    e.printStackTrace();
                }
            }
        });
    }
}
