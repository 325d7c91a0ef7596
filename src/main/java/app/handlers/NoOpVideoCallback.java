package app.handlers;

import ads.VideoControl;

public final class NoOpVideoCallback extends VideoControl.Events {

    @Override
    public final void onVideoEnd() {
        // Log a message indicating that the video has ended here
    }
}
