/*
 * Stand-in for the Mobile Ads SDK's MediaContent: the ad's media and its video controller.
 */
package adsclient;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import ads.VideoControl;

public class MediaContentHolder {
    public final Content content;
    public final VideoControl videoControl = new VideoControl();

    public MediaContentHolder(Drawable image) {
        content = new Content(image);
    }

    /** The ad's media: an image and, for video ads, a video controller (the test ads have none). */
    public static class Content {
        public final Drawable image;

        public Content(Drawable image) {
            this.image = image;
        }

        public Object getVideoController() throws RemoteException {
            return null;
        }
    }
}
