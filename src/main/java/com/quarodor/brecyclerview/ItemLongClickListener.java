/*
 * Starts selection mode when a video grid item is long-pressed. If no action mode is active yet,
 * it marks the holder as active, builds a new ItemTouchHelper and runs that helper's detach steps.
 * It then starts a support action mode through the BaseActivity delegate using the holder's
 * callback, and syncs and toggles the item's selection just as a tap does.
 */
package com.quarodor.brecyclerview;

import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.slowmotion.CreationActivity;

import base.BaseActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BRecyclerView.ActionHolder holder;

    public final BRecyclerView.ItemSelector selector;

    public ItemLongClickListener(BRecyclerView.ActionHolder holder, CreationActivity.VideoGridAdapter.VideoViewHolder selector) {
        this.holder = holder;
        this.selector = selector;
    }

    @Override
    public final boolean onLongClick(View v) {
        BRecyclerView.ActionHolder holder = this.holder;
        if (holder.actionMode == null) {
            // The holder registers itself as the active holder.
            holder.activeHolder = holder;
            ItemTouchCallback itemTouchCallback = new ItemTouchCallback(holder);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);

            // Detach the touch helper from any recycler view it is attached to
            RecyclerView recyclerView = itemTouchHelper.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.removeItemDecoration(itemTouchHelper);
                RecyclerView attachedView = itemTouchHelper.mRecyclerView;
                RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.mOnItemTouchListener;
                attachedView.mOnItemTouchListeners.remove(touchListener);
                if (attachedView.mInterceptingOnItemTouchListener == touchListener) {
                    attachedView.mInterceptingOnItemTouchListener = null;
                }
                int size = itemTouchHelper.mRecoverAnimations.size();
                while (--size >= 0) {
                    ItemTouchHelper.RecoverAnimation recoverAnimation = itemTouchHelper.mRecoverAnimations.get(0);
                    recoverAnimation.mValueAnimator.cancel();
                }
                // Cancelled recover animations are dropped so that no stale animation state
                // remains on the helper.
                itemTouchHelper.mRecoverAnimations.clear();
                itemTouchHelper.mSelected = null;
                VelocityTracker velocityTracker = itemTouchHelper.mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.mVelocityTracker = null;
                }
                // Clearing this field marks the helper as no longer attached to any list.
                itemTouchHelper.mRecyclerView = null;
            }

            // The holder's activity must be a BaseActivity, otherwise this cast throws
            // ClassCastException.
            BaseActivity activity = (BaseActivity) holder.activity;
            BRecyclerView.ActionCallback actionCallback = holder.callback;

            // Storing the mode makes later long presses no-ops and lets ItemClickListener toggle
            // items on plain taps.
            holder.actionMode = activity.getDelegate().startSupportActionMode(actionCallback);

            BRecyclerView.ItemSelector selector = this.selector;
            holder.setSelected(selector.isSelected());
            selector.toggle();
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
