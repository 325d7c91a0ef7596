/*
 * Runs a video-conversion progress notification outside any activity. onStartCommand creates the
 * channel, posts the first notification and starts a worker thread that polls ConvertActivity1's
 * static fields. That thread writes the builder and notification fields after onStartCommand
 * returns. Notification id 1 is reused throughout, so every post replaces the previous one.
 */
package com.example.slowmotion;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

import androidx.core.app.NotificationCompat;

/**
 * Started (not bound) service that posts notification 1 and refreshes it once a second from the
 * static ConvertActivity1.progressPercent, then posts a completion notice, or removes it when the
 * encode failed or was stopped.
 */
public class StickyService extends Service {
    public Notification notification;
    public NotificationCompat.Builder builder = null;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 on. Its id must match the one passed to the builder
            // below, or notifications on those versions are not shown.
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);

        }

        // Kept in a field because the worker thread rebuilds from the same builder for each update
        // and for the completion notice.
        builder = new NotificationCompat.Builder(this, "ForegroundServiceChannel");
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(this, ConvertActivity1.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing ConvertActivity1 to the front, instead of
        // stacking a new copy, when the notification is tapped.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(StickyService.this, 0,
                notificationIntent, 0);
        // title and text
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("Convert Video to Slow Motion");
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Video conversion is still in progress");
        // small icon, all defaults, lights flag
        builder.mNotification.icon = R.drawable.logo;
        builder.mNotification.defaults = Notification.DEFAULT_ALL;
        builder.mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL);
        builder.mContentIntent = contentIntent;
        // ONLY_ALERT_ONCE limits the sound, vibration and lights of DEFAULT_ALL to the first post,
        // so the once-a-second updates with the same id stay silent.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE);
        // progress: max, current, indeterminate
        builder.mProgressMax = 100;
        builder.mProgress = 0;
        builder.mProgressIndeterminate = false;
        // Alternating off and on durations in milliseconds, starting with a delay.
        builder.mNotification.vibrate = new long[]{100l, 200l, 300l, 400l, 500l, 400l, 300l, 200l, 400l};
        builder.mPriority = Notification.PRIORITY_HIGH;
        notification = builder.build();
        notificationManager.notify(1, notification);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (ConvertActivity1.lastStatistics != null && ConvertActivity1.lastStatistics.time > 0) {
                    // Seeds the percentage from the last statistics already received, taking the
                    // output length as twice durationSeconds. For durationSeconds 10 and time
                    // 5000, value is 20 and progress is 5000 / 20 * 100 = 25000; dividing by 1000
                    // gives 25.
                    float value = ConvertActivity1.durationSeconds * 2.0F;
                    float progress = ConvertActivity1.lastStatistics.time / value * 100;
                    ConvertActivity1.progressPercent = Math.round(progress / 1000);

                } else {
                    // Starts from zero until ffmpeg's first statistics arrive; ConvertActivity1's
                    // progress updates then set the value that each pass posts.
                    ConvertActivity1.progressPercent = 0;
                }
                // Serves both as the progress maximum and as the bound a value must pass to end
                // the loop; a value of exactly 100 keeps the loop posting.
                int duration = 100;
                while (true) {
                    int current = ConvertActivity1.progressPercent;
                    // Ends as soon as the value passes 100, which the finished encode sets, and
                    // without a completion notice once it is below 0, when the encode failed.
                    if (current > duration) {
                        break;
                    }
                    if (current < 0) {
                        // Removes the ongoing notification so that no stale progress is left
                        // behind.
                        notificationManager.cancel(1);
                        return;
                    }
                    builder.mProgressMax = duration;
                    builder.mProgress = current;
                    builder.mProgressIndeterminate = false;
                    notification = builder.build();
                    notificationManager.notify(1, notification);
                    // An interrupt that cuts the sleep short is only logged, and the loop goes on
                    // polling.
                    try {
                        //just to sleep a while
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Tapping the completion notice opens CreationActivity rather than the conversion
                // screen.
                Intent notificationIntent = new Intent(StickyService.this, CreationActivity.class);

                PendingIntent contentIntent2 = PendingIntent.getActivity(StickyService.this, 0,
                        notificationIntent, 0);
                builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("Convert Video to Slow Motion");
                builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Video conversion is completed");
                builder.mNotification.icon = R.drawable.logo;
                builder.mNotification.defaults = Notification.DEFAULT_ALL;
                builder.mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
                builder.setFlag(Notification.FLAG_AUTO_CANCEL);
                builder.mContentIntent = contentIntent2;
                builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE);
                // A maximum and progress of 0, with indeterminate off, removes the progress bar
                // from the notification.
                builder.mProgressMax = 0;
                builder.mProgress = 0;
                builder.mProgressIndeterminate = false;
                notification = builder.build();
                notificationManager.notify(1, notification);
            }
        });
        thread.start();

        // If the process is killed, the system does not restart the service, so polling ends with
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }
}
