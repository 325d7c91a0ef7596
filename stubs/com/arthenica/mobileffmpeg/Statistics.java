/*
 * Stand-in for mobile-ffmpeg's Statistics: the time reached, in milliseconds.
 */
package com.arthenica.mobileffmpeg;

public class Statistics {
    public int time;
}
