/*
 * Stand-in for AndroidX's GridLayoutManager: the number of columns the grid shows.
 */
package androidx.recyclerview.widget;

public class GridLayoutManager {
    public final int spanCount = 2;
}
