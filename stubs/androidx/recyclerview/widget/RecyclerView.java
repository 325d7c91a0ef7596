/*
 * Stand-in for AndroidX's RecyclerView: a grid that, on its next layout after setAdapter or a
 * data change, asks the adapter for one holder per item, binds it and lays the items out.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

public class RecyclerView extends GridLayout {
    /** Item touch listeners, and the one that took the current gesture. */
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    private Adapter adapter;
    private boolean dirty;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setColumnCount(layoutManager.spanCount);
    }

    /** The grid changes its items without animation. */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.view = null;
        }
        this.adapter = adapter;
        adapter.mObservable.view = this;
        markItemsStale();
    }

    /** Removes an item touch helper's decoration: the view is drawn again. */
    public void removeItemDecoration(ItemTouchHelper helper) {
        invalidate();
    }

    /** Marks the items stale: they are made again on the next layout. */
    void markItemsStale() {
        dirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dirty) {
            dirty = false;
            removeAllViews();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this);
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
                params.width = 0;
                addView(holder.itemView, params);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Listener of touches on the items. */
    public interface OnItemTouchListener {
    }

    /** An item's view and its position in the adapter. */
    public static class ViewHolder {
        public final View itemView;
        public int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Tells the attached view that the data changed. */
    public static class DataObservable {
        RecyclerView view;

        public void notifyChanged() {
            if (view != null) {
                view.markItemsStale();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final DataObservable mObservable = new DataObservable();

        public abstract VH onCreateViewHolder(RecyclerView parent);

        public void onBindViewHolder(VH holder, int position) {
        }

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }
}
