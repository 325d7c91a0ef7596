/*
 * Stand-in for the Mobile Ads SDK's internal logger: writes to the Android log.
 */
package adsinternal;

import android.util.Log;

public class AdsLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
