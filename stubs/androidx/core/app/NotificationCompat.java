/*
 * Stand-in for AndroidX core's NotificationCompat.Builder: the fields the app sets are turned
 * into a framework Notification by build().
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        public final Context context;
        public final String channelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public int mPriority;
        public int mProgressMax;
        public int mProgress;
        public boolean mProgressIndeterminate;
        /** Icon, defaults, flags and vibration pattern of the notification built. */
        public Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /**
         * Returns the text unchanged; NotificationCompat cuts texts longer than 5120 characters.
         */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text;
        }

        /** Sets a notification flag. */
        public void setFlag(int flag) {
            mNotification.flags |= flag;
        }

        public Notification build() {
            Notification notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .setProgress(mProgressMax, mProgress, mProgressIndeterminate)
                    .setDefaults(mNotification.defaults)
                    .setVibrate(mNotification.vibrate)
                    .setWhen(mNotification.when)
                    .build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
