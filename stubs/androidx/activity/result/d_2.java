/*
 * Stand-in for the Mobile Ads SDK's FullScreenContentCallback: e() dismissed, g() failed to show, i() shown.
 */
package androidx.activity.result;

public abstract class d_2 {
    public void e() {
    }

    public void g() {
    }

    public void i() {
    }
}
