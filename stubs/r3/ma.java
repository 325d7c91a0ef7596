/*
 * Stand-in for an ads SDK internal (r3.ma): a keyset reader holding its input stream in i.
 */
package r3;

public class ma {
    public Object i;
}
