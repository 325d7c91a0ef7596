/*
 * Stand-in for AppCompat's activity base class: a framework Activity whose delegate sets a
 * Toolbar as the action bar and starts action modes.
 */
package base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

public class BaseActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
