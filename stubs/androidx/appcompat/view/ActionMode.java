/*
 * Stand-in for AppCompat's ActionMode: the framework action mode it wraps, with its menu as a
 * MenuBuilder.
 */
package androidx.appcompat.view;

import android.view.MenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMode {
    private final android.view.ActionMode mode;

    public ActionMode(android.view.ActionMode mode) {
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
