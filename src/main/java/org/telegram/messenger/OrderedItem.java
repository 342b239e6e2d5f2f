package org.telegram.messenger;

/**
 * An item with its place in a user-set order.
 */
public class OrderedItem {
    public int order;
}
