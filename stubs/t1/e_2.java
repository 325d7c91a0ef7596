/*
 * Stand-in for mobile-ffmpeg's LogMessage: c is the log text.
 */
package t1;

public class e_2 {
    public final long a;
    public final String c;

    public e_2(long executionId, String text) {
        this.a = executionId;
        this.c = text;
    }
}
