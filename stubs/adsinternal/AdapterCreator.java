/*
 * Stand-in for the Mobile Ads SDK's mediation adapter creator: the stand-in loads no adapters.
 */
package adsinternal;

public class AdapterCreator {
}
