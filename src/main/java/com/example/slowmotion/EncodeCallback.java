package com.example.slowmotion;

/**
 * Receives ffmpeg's exit code and queues an EncodeResultTask for it on the activity's task queue.
 */
public final class EncodeCallback implements t1.b_2 {
    public final ConvertActivity1 activity;

    public EncodeCallback(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(long executionId, int returnCode) {
        ConvertActivity1.pendingTasks.add(new EncodeResultTask(this, returnCode));
    }
}
