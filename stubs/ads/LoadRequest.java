/*
 * Stand-in for the Mobile Ads SDK's AdRequest (+Builder) as the native ad loader takes it: no targeting.
 */
package ads;

public class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
