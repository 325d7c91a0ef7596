/*
 * Stand-in for an ads SDK internal (r3.qw2): the base type of an optional media extractor.
 */
package r3;

public class qw2 {
}
