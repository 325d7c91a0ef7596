/*
 * Stand-in for mobile-ffmpeg's LogMessage: the log text of an execution.
 */
package com.arthenica.mobileffmpeg;

public class LogMessage {
    public final long executionId;
    public final String text;

    public LogMessage(long executionId, String text) {
        this.executionId = executionId;
        this.text = text;
    }
}
