package app.handlers;

import com.example.slowmotion.ConvertActivity1;

/**
 * Holds the activity so that ProgressUpdateTask can reach its progress view.
 */
public final class ActivityHolder implements t1.h_2 {

    public final ConvertActivity1 activity;

    public ActivityHolder(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(t1.g_2 statistics) {
        ConvertActivity1.pendingTasks.add(new ProgressUpdateTask(this, statistics));
    }

}
