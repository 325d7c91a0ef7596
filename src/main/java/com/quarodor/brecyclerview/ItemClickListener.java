/*
 * Handles taps on a video grid item. Only while the holder has an active action mode does it pass
 * the item's selection state to the holder and then toggle the item; otherwise the tap does
 * nothing.
 */
package com.quarodor.brecyclerview;

import android.view.View;

import com.example.slowmotion.CreationActivity;

public final class ItemClickListener implements View.OnClickListener {

    public final BRecyclerView.ActionHolder holder;

    public final BRecyclerView.ItemSelector selector;

    public ItemClickListener(BRecyclerView.ActionHolder holder, CreationActivity.VideoGridAdapter.VideoViewHolder selector) {
        this.holder = holder;
        this.selector = selector;
    }

    @Override
    public final void onClick(View v) {
        BRecyclerView.ActionHolder holder = this.holder;
        if (holder.actionMode != null) {
            BRecyclerView.ItemSelector selector = this.selector;
            // The holder gets the state read before the toggle, which is the item's old value.
            holder.setSelected(selector.isSelected());
            selector.toggle();
        }
    }
}
