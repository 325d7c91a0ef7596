/*
 * Stand-in for the Mobile Ads SDK's LoadAdError: why a test ad was not delivered.
 */
package ads;

public class AdFailure {
    public final int code;
    public final String message;
    public final String domain;

    public AdFailure(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
