/*
 * Stand-in for the Mobile Ads SDK's VideoController: holds the ad's video delegate (none for the test
 * ads) and the lifecycle callbacks.
 */
package ads;

public class VideoControl {
    public final Object lock = new Object();
    public Object delegate;
    public Events events;

    public void setDelegate(Object videoController) {
        synchronized (lock) {
            delegate = videoController;
        }
    }

    public void setVideoLifecycleCallbacks(Events callbacks) {
        synchronized (lock) {
            events = callbacks;
        }
    }

    public static abstract class Events {
        public void onVideoEnd() {
        }
    }
}
