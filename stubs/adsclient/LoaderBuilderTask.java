/*
 * Stand-in for the Mobile Ads SDK's task that creates an AdLoader builder for an ad unit.
 */
package adsclient;

import android.content.Context;

import adsinternal.AdapterCreator;

public class LoaderBuilderTask {
    public final String adUnitId;

    public LoaderBuilderTask(ClientFactory clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean remote) {
        return new LoaderBuilder(context, adUnitId);
    }
}
