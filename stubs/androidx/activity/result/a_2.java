/*
 * Stand-in for an AndroidX helper that starts a StringBuilder.
 */
package androidx.activity.result;

public class a_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
