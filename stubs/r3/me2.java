/*
 * Stand-in for an ads SDK internal (r3.me2): the (empty) extension registry used when parsing.
 */
package r3;

public class me2 {
    private static final me2 EMPTY = new me2();

    public static me2 a() {
        return EMPTY;
    }
}
