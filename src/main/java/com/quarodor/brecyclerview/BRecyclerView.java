package com.quarodor.brecyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;

import actionmode.ActionModeHandle;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.v_2;

/**
 * A recycler view whose items can be selected in an action mode: a long press on an item starts
 * the mode (ItemLongClickListener), taps then toggle items (ItemClickListener).
 */
public class BRecyclerView extends v_2 {

    /** Default item style. */
    public static int I0;

    public BRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Events of the action mode: b create, d prepare, a item clicked, c destroy. */
    public interface ActionCallback {
        boolean b(ActionModeHandle mode, MenuBuilder menu);

        boolean d(ActionModeHandle mode, MenuBuilder menu);

        boolean a(ActionModeHandle mode, MenuItem item);

        void c(ActionModeHandle mode);
    }

    /** An adapter that keeps the selected positions while its action mode runs. */
    public abstract static class ActionHolder<VH extends ItemSelector> extends v_2.Adapter<VH> {
        public Context activity;
        public ActionCallback callback;
        public ActionModeHandle actionMode;
        public ActionHolder activeHolder;
        /** Selected positions. */
        public final SparseBooleanArray c = new SparseBooleanArray();

        public ActionHolder(Context activity, final ActionCallback callback) {
            this.activity = activity;
            if (callback == null) {
                return;
            }
            // When the mode ends the selection ends with it.
            this.callback = new ActionCallback() {
                @Override
                public boolean b(ActionModeHandle mode, MenuBuilder menu) {
                    return callback.b(mode, menu);
                }

                @Override
                public boolean d(ActionModeHandle mode, MenuBuilder menu) {
                    return callback.d(mode, menu);
                }

                @Override
                public boolean a(ActionModeHandle mode, MenuItem item) {
                    return callback.a(mode, item);
                }

                @Override
                public void c(ActionModeHandle mode) {
                    actionMode = null;
                    c.clear();
                    callback.c(mode);
                }
            };
        }

        /** Told, before an item toggles, whether it was selected: unselecting the last one ends the mode. */
        public void setSelected(boolean wasSelected) {
            if (wasSelected && c.size() == 1) {
                actionMode.finish();
            }
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.adapter = this;
            holder.itemView.setBackground(holder.isSelected() && holder.C != null ? holder.C : holder.B);
        }
    }

    /** An item that shows B normally and C while selected. */
    public static class ItemSelector extends v_2.ViewHolder {
        public Drawable B;
        public Drawable C;
        ActionHolder adapter;

        public ItemSelector(View itemView) {
            super(itemView);
        }

        public boolean isSelected() {
            return adapter.c.get(position);
        }

        /** Selects or unselects the item, while its adapter's action mode runs. */
        public void toggle() {
            boolean selected = adapter.actionMode != null && !isSelected();
            if (selected) {
                adapter.c.put(position, true);
            } else {
                adapter.c.delete(position);
            }
            itemView.setBackground(selected && C != null ? C : B);
        }
    }
}
