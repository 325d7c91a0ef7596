package com.quarodor.brecyclerview;

import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.v_2;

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
            holder.activeHolder = holder;
            ItemTouchCallback itemTouchCallback = new ItemTouchCallback(holder);
            n_2 itemTouchHelper = new n_2(itemTouchCallback);

            // Detach the touch helper from any recycler view it is attached to
            v_2 recyclerView = itemTouchHelper.o;
            if (recyclerView != null) {
                recyclerView.V(itemTouchHelper);
                v_2 attachedView = itemTouchHelper.o;
                v_2.q_2 touchListener = itemTouchHelper.u;
                attachedView.v.remove(touchListener);
                if (attachedView.w == touchListener) {
                    attachedView.w = null;
                }
                int size = itemTouchHelper.n.size();
                while (--size >= 0) {
                    n_2.e_2 recoverAnimation = (n_2.e_2) itemTouchHelper.n.get(0);
                    n_2.d_2.a(recoverAnimation.e);
                }
                itemTouchHelper.n.clear();
                itemTouchHelper.t = null;
                VelocityTracker velocityTracker = itemTouchHelper.q;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.q = null;
                }
                itemTouchHelper.o = null;
            }

            BaseActivity activity = (BaseActivity) holder.activity;
            BRecyclerView.ActionCallback actionCallback = holder.callback;

            holder.actionMode = activity.getDelegate().startSupportActionMode(actionCallback);

            BRecyclerView.ItemSelector selector = this.selector;
            holder.setSelected(selector.isSelected());
            selector.toggle();
        }
        return true;
    }
}
