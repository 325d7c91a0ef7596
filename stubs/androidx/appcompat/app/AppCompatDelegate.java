/*
 * Stand-in for AppCompat's AppCompatDelegate: hands the Toolbar to the framework as the action
 * bar, and starts action modes.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import actionmode.ActionModeHandle;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.quarodor.brecyclerview.BRecyclerView;

public class AppCompatDelegate {
    public final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** Starts a framework action mode whose events go to the callback's b/d/a/c. */
    public ActionModeHandle startSupportActionMode(final BRecyclerView.ActionCallback callback) {
        ActionMode mode = activity.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return callback.b(new ActionModeHandle(mode), new MenuBuilder(menu));
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.d(new ActionModeHandle(mode), new MenuBuilder(menu));
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.a(new ActionModeHandle(mode), item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.c(new ActionModeHandle(mode));
            }
        });
        return mode == null ? null : new ActionModeHandle(mode);
    }
}
