package com.quarodor.brecyclerview;

import androidx.recyclerview.widget.n_2;

public final class ItemTouchCallback extends n_2.f_2 {

    public final BRecyclerView.ActionHolder holder;

    public ItemTouchCallback(BRecyclerView.ActionHolder holder) {
        this.holder = holder;
    }
}
