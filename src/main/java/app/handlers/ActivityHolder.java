/*
 * Receives FFmpeg statistics callbacks for the convert screen and does not touch the UI directly:
 * each report is wrapped, with this holder, in a ProgressUpdateTask and added to
 * ConvertActivity1.pendingTasks.
 */
package app.handlers;

import com.example.slowmotion.ConvertActivity1;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class ActivityHolder implements StatisticsCallback {

    public final ConvertActivity1 activity;

    public ActivityHolder(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(Statistics statistics) {
        ConvertActivity1.pendingTasks.add(new ProgressUpdateTask(this, statistics));
    }

}
