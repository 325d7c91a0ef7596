/*
 * Stand-in for an ads SDK internal one-argument callback.
 */
package adsinternal;

public interface ObjectCallback {
    void accept(Object o);
}
