/*
 * Stand-in for mobile-ffmpeg's FFmpeg class: the source of execution ids.
 */
package com.arthenica.mobileffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    public static final AtomicLong executionIdCounter = new AtomicLong(3000);
}
