package org.telegram.messenger;

/**
 * An item with its place in a list.
 */
public class IndexedItem {
    public int index;
}
