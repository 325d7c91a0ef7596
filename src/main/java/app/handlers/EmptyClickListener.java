/*
 * Accepts clicks without acting on them; attaching it also makes a view clickable.
 */
package app.handlers;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
