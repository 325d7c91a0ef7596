/*
 * Stand-in for mobile-ffmpeg's Config: holds the log and statistics callbacks, the last
 * statistics, and cancels the running ffmpeg process.
 */
package com.arthenica.mobileffmpeg;

public class Config {
    /** Log callback. */
    public static LogCallback logCallbackFunction;
    /** Statistics callback. */
    public static StatisticsCallback statisticsCallbackFunction;
    /** Last statistics received. */
    public static Statistics lastReceivedStatistics;
    /** The ffmpeg process running now, if any. */
    public static volatile Process process;

    /** Ends the running ffmpeg process. */
    public static void nativeFFmpegCancel(long executionId) {
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }
}
