/*
 * Stand-in for an ads SDK internal (r3.r22): a pending result a callback is attached to.
 */
package r3;

public class r22 {
}
