/*
 * Runs each Task on a shared cached thread pool, so callers do slow media work off the UI thread
 * and post results back themselves.
 */
package com.example.slowmotion.customVideoViews;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs tasks off the UI thread. */
public final class BackgroundExecutor {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }

    public static abstract class Task {
        public abstract void execute();
    }
}
