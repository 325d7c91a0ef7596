package com.example.slowmotion;

import com.quarodor.brecyclerview.BRecyclerView;

/**
 * The action-mode callback of CreationActivity's list, with the activity it works on.
 */
public abstract class ActionModeCallback implements BRecyclerView.ActionCallback {

    public final CreationActivity activity;

    public ActionModeCallback(CreationActivity activity) {
        this.activity = activity;
    }
}
