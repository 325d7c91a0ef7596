/*
 * Stand-in for the Mobile Ads SDK's proxy to the no-op ad loader: loads nothing.
 */
package adsclient;

import ads.LoadRequest;
import ads.NativeLoader;

public class NoOpAdLoaderProxy implements NativeLoader.Client {
    public NoOpAdLoaderProxy(NoOpAdLoader loader) {
    }

    @Override
    public void load(LoadRequest request) {
    }
}
