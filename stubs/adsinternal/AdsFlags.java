/*
 * Stand-in for the Mobile Ads SDK's internal flags: debug logging, off unless set.
 */
package adsinternal;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdsFlags {
    public static final AtomicBoolean debugLogging = new AtomicBoolean(false);
}
