/*
 * Stand-in for an AndroidX lifecycle object (a Fragment-like owner) whose id is written into log text.
 */
package androidx.lifecycle;

public class i_2 {
}
