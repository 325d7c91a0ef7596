/*
 * Stand-in for mobile-ffmpeg's Statistics: f is the time reached, in milliseconds.
 */
package t1;

public class g_2 {
    public int f;
}
