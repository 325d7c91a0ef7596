/*
 * Stand-in for AndroidX core's ActivityCompat: c() requests permissions from the framework.
 */
package u;

import android.app.Activity;

public class c_2 {
    public static void c(int requestCode, Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
