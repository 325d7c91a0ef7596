/*
 * Stand-in for mobile-ffmpeg's LogCallback.
 */
package t1;

public interface d_2 {
    void a(e_2 message);
}
