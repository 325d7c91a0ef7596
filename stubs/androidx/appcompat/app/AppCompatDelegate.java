/*
 * Stand-in for AppCompat's AppCompatDelegate: hands the Toolbar to the framework as the action
 * bar, and starts action modes.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.quarodor.brecyclerview.BRecyclerView;

public class AppCompatDelegate {
    public final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // Calls the framework's setActionBar; AppCompat instead wraps the Toolbar in its own
        // support action bar.
        activity.setActionBar(toolbar);
    }

    /** Starts a framework action mode whose events go to the callback. */
    public ActionMode startSupportActionMode(final BRecyclerView.ActionCallback callback) {
        // Always starts a framework action mode; AppCompat may start its own toolbar-based mode
        // instead.
        android.view.ActionMode mode = activity.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(new ActionMode(mode), new MenuBuilder(menu));
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(new ActionMode(mode), new MenuBuilder(menu));
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(new ActionMode(mode), item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                callback.onDestroyActionMode(new ActionMode(mode));
            }
        });
        return mode == null ? null : new ActionMode(mode);
    }
}
