/*
 * Stand-in for the Mobile Ads SDK's client factory: the stand-in loaders need nothing from it.
 */
package adsclient;

public class ClientFactory {
}
