/*
 * Stand-in for the Mobile Ads SDK's client registry: holds the one client factory.
 */
package adsclient;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory clientFactory = new ClientFactory();
}
