/*
 * Drains ConvertActivity1.pendingTasks on the handler's thread. Each pass calls queued Callables
 * until the queue is empty and logs and skips any that throw. It then reposts itself 250 ms later.
 */
package com.example.slowmotion;

import android.util.Log;

import java.util.concurrent.Callable;

public final class TaskQueueRunner implements Runnable {
    @Override
    public final void run() {
        Callable currentTask;
        do {
            currentTask = (Callable) ConvertActivity1.pendingTasks.poll();
            if (currentTask != null) {
                try {
                    currentTask.call();
                } catch (Exception e) {
                    Log.e("TaskQueueRunner", "Queued task failed.", e);
                }
            }
        } while (currentTask != null);
        ConvertActivity1.handler.postDelayed(this, 250L);
    }
}
