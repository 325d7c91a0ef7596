/*
 * Stand-in for AndroidX core's NotificationCompat.Builder: the fields the app sets are turned
 * into a framework Notification by a().
 */
package u;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class k_2 {
    public final Context context;
    public final String channelId;
    /** Title, text and content intent. */
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    /** Priority. */
    public int h;
    /** Progress: max, current, indeterminate. */
    public int k;
    public int l;
    public boolean m;
    /** Icon, defaults, flags and vibration pattern of the notification built. */
    public Notification r = new Notification();

    public k_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        r.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        return text;
    }

    /** Sets a notification flag. */
    public void c(int flag) {
        r.flags |= flag;
    }

    public Notification a() {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(r.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h)
                .setProgress(k, l, m)
                .setDefaults(r.defaults)
                .setVibrate(r.vibrate)
                .setWhen(r.when)
                .build();
        notification.flags |= r.flags;
        return notification;
    }
}
