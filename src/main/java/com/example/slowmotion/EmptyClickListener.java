/*
 * No-op click listener; attaching one makes a view clickable so it absorbs taps.
 */
package com.example.slowmotion;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
