/*
 * Stand-in for AppCompat's ActionMode: the framework action mode it wraps, with its menu as a
 * MenuBuilder.
 */
package actionmode;

import android.view.ActionMode;
import android.view.MenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionModeHandle {
    private final ActionMode mode;

    public ActionModeHandle(ActionMode mode) {
        this.mode = mode;
    }

    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    public MenuBuilder getMenu() {
        return new MenuBuilder(mode.getMenu());
    }

    public void finish() {
        mode.finish();
    }
}
