/*
 * Applies one FFmpeg statistics report to the convert screen: it stores the report in the shared
 * static lastStatistics, turns the elapsed time into progressPercent, and updates the progress
 * bar.
 */
package app.handlers;

import com.example.slowmotion.ConvertActivity1;

import com.arthenica.mobileffmpeg.Statistics;

import java.util.concurrent.Callable;

public final class ProgressUpdateTask implements Callable<Object> {
    public final ActivityHolder owner;
    public final Statistics progressInfo;

    public ProgressUpdateTask(ActivityHolder activityHolder, Statistics progressInfo) {
        this.owner = activityHolder;
        this.progressInfo = progressInfo;
    }

    @Override
    public final Object call() {
        ConvertActivity1 activity = owner.activity;
        ConvertActivity1.lastStatistics = this.progressInfo;
        Statistics statistics = ConvertActivity1.lastStatistics;
        if (statistics != null) {
            // Example: time 5000 with durationSeconds 5 gives 5000 / 10 * 100 / 1000 = 50%. A time
            // of 0 or a result above 100 leaves the bar unchanged, and a zero duration rounds to
            // Integer.MAX_VALUE, so it is skipped too.
            int time = statistics.time;
            // Elapsed time as a percentage of twice the video duration.
            if (time > 0 && (ConvertActivity1.progressPercent = Math.round(time / (ConvertActivity1.durationSeconds * 2.0F) * 100.0F / 1000.0F)) <= 100) {
                activity.progressBar.setText(ConvertActivity1.progressPercent + "%");
                activity.progressBar.setProgress(ConvertActivity1.progressPercent);
            }
        }
        return null;
    }
}
