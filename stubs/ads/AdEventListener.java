/*
 * Stand-in for the Mobile Ads SDK's AdListener as the native ad loader takes it: told of a failed load.
 */
package ads;

public abstract class AdEventListener {
    public void onAdFailedToLoad(AdFailure error) {
    }
}
