/*
 * Stand-in for AndroidX's DefaultItemAnimator: the grid stand-in changes its items without
 * animation.
 */
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
