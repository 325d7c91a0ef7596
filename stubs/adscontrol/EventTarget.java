/*
 * Stand-in for an ads SDK internal object that is told of an event.
 */
package adscontrol;

public interface EventTarget {
    void onEvent();
}
