/*
 * Stand-in for an ads SDK internal (r3.z32): a handle on a keyset.
 */
package r3;

public class z32 {
    public final xb2 keyset;

    public z32(xb2 keyset) {
        this.keyset = keyset;
    }

    public static z32 a(xb2 keyset) {
        return new z32(keyset);
    }
}
