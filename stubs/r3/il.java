/*
 * Stand-in for an ads SDK internal (r3.il): a strategy chosen by its number.
 */
package r3;

public class il {
    public final int mode;

    public il(int mode) {
        this.mode = mode;
    }
}
