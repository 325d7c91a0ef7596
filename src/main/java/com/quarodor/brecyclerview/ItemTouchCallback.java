/*
 * An ItemTouchHelper callback that only keeps the holder it was created with and overrides
 * nothing.
 */
package com.quarodor.brecyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final BRecyclerView.ActionHolder holder;

    public ItemTouchCallback(BRecyclerView.ActionHolder holder) {
        this.holder = holder;
    }
}
