package com.example.slowmotion;

import com.arthenica.mobileffmpeg.ExecuteCallback;

/**
 * Receives ffmpeg's exit code and queues an EncodeResultTask for it on the activity's task queue.
 */
public final class EncodeCallback implements ExecuteCallback {
    public final ConvertActivity1 activity;

    public EncodeCallback(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        ConvertActivity1.pendingTasks.add(new EncodeResultTask(this, returnCode));
    }
}
