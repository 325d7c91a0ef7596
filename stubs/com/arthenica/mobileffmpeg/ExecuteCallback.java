/*
 * Stand-in for mobile-ffmpeg's ExecuteCallback: receives an execution's exit code.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
