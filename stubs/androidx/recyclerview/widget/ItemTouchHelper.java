/*
 * Stand-in for AndroidX's ItemTouchHelper: its callback, the view it is attached to with that
 * view's touch listener, its running recover animations, the item it holds and the velocity
 * tracker of the gesture.
 */
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.view.VelocityTracker;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    public final f_2 callback;
    public v_2 o;
    public v_2.q_2 u;
    public final List<e_2> n = new ArrayList<>();
    public v_2.ViewHolder t;
    public VelocityTracker q;

    public n_2(f_2 callback) {
        this.callback = callback;
    }

    /** What the helper asks about drags and swipes. */
    public static class f_2 {
    }

    /** An animation that moves an item back into place. */
    public static class e_2 {
        public ValueAnimator e;
    }

    public static class d_2 {
        /** Stops an animation. */
        public static void a(ValueAnimator animator) {
            animator.cancel();
        }
    }
}
