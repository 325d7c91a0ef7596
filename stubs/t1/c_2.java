/*
 * Stand-in for mobile-ffmpeg's FFmpeg class: the source of execution ids.
 */
package t1;

import java.util.concurrent.atomic.AtomicLong;

public class c_2 {
    public static final AtomicLong a = new AtomicLong(3000);
}
