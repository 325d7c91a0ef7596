package app.handlers;

import com.example.slowmotion.ConvertActivity1;

import java.util.concurrent.Callable;

public final class ProgressUpdateTask implements Callable<Object> {
    public final ActivityHolder owner;
    public final t1.g_2 progressInfo;

    public ProgressUpdateTask(ActivityHolder activityHolder, t1.g_2 progressInfo) {
        this.owner = activityHolder;
        this.progressInfo = progressInfo;
    }

    @Override
    public final Object call() {
        ConvertActivity1 activity = owner.activity;
        // The value is stored in shared static state before it is read, so a null progressInfo
        // skips the update.
        ConvertActivity1.statisticsCallback = this.progressInfo;
        t1.g_2 statistics = ConvertActivity1.statisticsCallback;
        if (statistics != null) {
            int time = statistics.f;
            // Elapsed time as a percentage of twice the video duration.
            if (time > 0 && (ConvertActivity1.progressPercent = Math.round(time / (ConvertActivity1.durationSeconds * 2.0F) * 100.0F / 1000.0F)) <= 100) {
                activity.progressBar.setText(androidx.activity.result.a_2.a("").append(ConvertActivity1.progressPercent).append("%").toString());
                activity.progressBar.setProgress(ConvertActivity1.progressPercent);
            }
        }
        return null;
    }
}
