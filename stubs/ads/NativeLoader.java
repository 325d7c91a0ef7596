/*
 * Stand-in for the Mobile Ads SDK's AdLoader: loadAd hands the request to the loader it was built with.
 */
package ads;

import android.content.Context;

public class NativeLoader {
    public final Context context;
    public final Client client;

    public NativeLoader(Context context, Client client) {
        this.context = context;
        this.client = client;
    }

    public void loadAd(LoadRequest request) {
        client.load(request);
    }

    /** What NativeLoader loads through: a built loader or the no-op one. */
    public interface Client {
        void load(LoadRequest request);
    }
}
