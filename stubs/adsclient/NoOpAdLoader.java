/*
 * Stand-in for the Mobile Ads SDK's no-op ad loader, used when building the real one failed.
 */
package adsclient;

public class NoOpAdLoader {
}
