/*
 * Stand-in for the Mobile Ads SDK's VideoOptions (+Builder): the test ads have no video.
 */
package ads;

public class VideoSettings {
    public VideoSettings(Builder builder) {
    }

    public static class Builder {
    }
}
