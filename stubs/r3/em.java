/*
 * Stand-in for an ads SDK internal (r3.em): attaches a callback to a pending result; the stand-in's
 * results are complete at once, so the callback runs on the executor straight away.
 */
package r3;

public class em {
    public static void z(r22 result, ka0 callback, ja0 executor) {
        executor.execute(callback);
    }
}
