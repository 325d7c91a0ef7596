/*
 * Shows a row of square thumbnails taken from a video. setVideo, or a later width change, starts
 * loadFrames, which decodes frames on BackgroundExecutor and hands the finished list back with
 * post. The frame count is the width divided by the height, rounded up, so height-sized squares
 * fill the width. onDraw lays the frames side by side from the left edge.
 */
package com.example.slowmotion.customVideoViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Draws a strip of square frames taken evenly across a video. */
public class TileView extends View {
    private Uri videoUri;
    private List<Bitmap> frames = new ArrayList<>();

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // Before layout the size is 0 and loadFrames returns at once; onSizeChanged loads the
        // frames once the view is measured.
        loadFrames(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change reloads, because the frame count depends on it; a change of height
        // alone keeps the old strip.
        if (videoUri != null && w != oldw)
            loadFrames(w, h);
    }

    private void loadFrames(final int width, final int height) {
        if (width == 0 || height == 0)
            return;
        // The uri is copied into a final local so the task keeps the video that was set when it
        // started.
        final Uri uri = videoUri;
        BackgroundExecutor.execute(new BackgroundExecutor.Task() {
            @Override
            public void execute() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getContext(), uri);
                long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                // For example, width 1000 and height 120 give (1000 + 119) / 120 = 9 frames, and
                // the last one runs partly past the right edge.
                int count = (width + height - 1) / height;
                final List<Bitmap> strip = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Frame i is taken at i / count of the duration, using the nearest sync frame.
                    // Frames that fail to decode are skipped, so the strip can come out shorter.
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null)
                        strip.add(Bitmap.createScaledBitmap(frame, height, height, false));
                }
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is swapped only on the UI thread, so onDraw never sees a list
                        // that is still being filled.
                        frames = strip;
                        invalidate();
                    }
                });
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = 0;
        for (Bitmap frame : frames) {
            canvas.drawBitmap(frame, x, 0, null);
            x += frame.getWidth();
        }
    }
}
