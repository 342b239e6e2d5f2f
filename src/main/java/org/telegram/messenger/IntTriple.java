/*
 * Mutable holder of three int values, all starting at zero.
 */
package org.telegram.messenger;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple() {}
}
