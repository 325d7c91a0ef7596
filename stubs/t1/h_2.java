/*
 * Stand-in for mobile-ffmpeg's StatisticsCallback.
 */
package t1;

public interface h_2 {
    void a(g_2 statistics);
}
