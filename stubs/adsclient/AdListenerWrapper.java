/*
 * Stand-in for the Mobile Ads SDK's wrapper that carries an AdListener to the loader.
 */
package adsclient;

import ads.AdEventListener;

public class AdListenerWrapper {
    public final AdEventListener listener;

    public AdListenerWrapper(AdEventListener listener) {
        this.listener = listener;
    }
}
