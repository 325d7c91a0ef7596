package com.example.slowmotion;

/**
 * Holds the callback and, when run, refreshes its activity's grid.
 */
public final class PlaybackRunnable implements Runnable {

    public final ActionModeCallback creationTask;

    public final void run() {
        creationTask.activity.gridAdapter.notifyDataSetChanged();
    }

    public PlaybackRunnable(ActionModeCallback creationTask) {
        this.creationTask = creationTask;
    }
}
