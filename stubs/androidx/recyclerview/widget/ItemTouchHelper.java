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

public class ItemTouchHelper {
    public final Callback mCallback;
    public RecyclerView mRecyclerView;
    public RecyclerView.OnItemTouchListener mOnItemTouchListener;
    public final List<RecoverAnimation> mRecoverAnimations = new ArrayList<>();
    public RecyclerView.ViewHolder mSelected;
    public VelocityTracker mVelocityTracker;

    public ItemTouchHelper(Callback callback) {
        this.mCallback = callback;
    }

    /** What the helper asks about drags and swipes. */
    public static class Callback {
    }

    /** An animation that moves an item back into place. */
    public static class RecoverAnimation {
        public ValueAnimator mValueAnimator;
    }
}
