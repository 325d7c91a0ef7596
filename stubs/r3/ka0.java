/*
 * Stand-in for an ads SDK internal (r3.ka0): a callback that logs its tag when run.
 */
package r3;

import android.util.Log;

public class ka0 implements Runnable {
    public final String tag;

    public ka0(String tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        Log.d("Ads", tag);
    }
}
