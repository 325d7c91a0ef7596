/*
 * Stand-in for mobile-ffmpeg's ExecuteCallback: receives an execution's exit code.
 */
package t1;

public interface b_2 {
    void a(long executionId, int returnCode);
}
