package com.quarodor.brecyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler view whose items can be selected in an action mode: a long press on an item starts
 * the mode (ItemLongClickListener), taps then toggle items (ItemClickListener).
 */
public class BRecyclerView extends RecyclerView {

    /** Default item style. */
    public static int defaultItemStyle;

    public BRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Events of the action mode. */
    public interface ActionCallback {
        boolean onCreateActionMode(ActionMode mode, MenuBuilder menu);

        boolean onPrepareActionMode(ActionMode mode, MenuBuilder menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }

    /** An adapter that keeps the selected positions while its action mode runs. */
    public abstract static class ActionHolder<VH extends ItemSelector> extends RecyclerView.Adapter<VH> {
        public Context activity;
        public ActionCallback callback;
        public ActionMode actionMode;
        public ActionHolder activeHolder;
        /** Selected positions. */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();

        public ActionHolder(Context activity, final ActionCallback callback) {
            this.activity = activity;
            if (callback == null) {
                return;
            }
            // When the mode ends the selection ends with it.
            this.callback = new ActionCallback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, MenuBuilder menu) {
                    return callback.onCreateActionMode(mode, menu);
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, MenuBuilder menu) {
                    return callback.onPrepareActionMode(mode, menu);
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return callback.onActionItemClicked(mode, item);
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    actionMode = null;
                    selectedItems.clear();
                    callback.onDestroyActionMode(mode);
                }
            };
        }

        /** Told, before an item toggles, whether it was selected: unselecting the last one ends the mode. */
        public void setSelected(boolean wasSelected) {
            if (wasSelected && selectedItems.size() == 1) {
                actionMode.finish();
            }
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.adapter = this;
            holder.itemView.setBackground(holder.isSelected() && holder.selectedBackground != null ? holder.selectedBackground : holder.background);
        }
    }

    /** An item that shows its background normally and its selected background while selected. */
    public static class ItemSelector extends RecyclerView.ViewHolder {
        public Drawable background;
        public Drawable selectedBackground;
        ActionHolder adapter;

        public ItemSelector(View itemView) {
            super(itemView);
        }

        public boolean isSelected() {
            return adapter.selectedItems.get(position);
        }

        /** Selects or unselects the item, while its adapter's action mode runs. */
        public void toggle() {
            boolean selected = adapter.actionMode != null && !isSelected();
            if (selected) {
                adapter.selectedItems.put(position, true);
            } else {
                adapter.selectedItems.delete(position);
            }
            itemView.setBackground(selected && selectedBackground != null ? selectedBackground : background);
        }
    }
}
