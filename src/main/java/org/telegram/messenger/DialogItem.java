package org.telegram.messenger;

/**
 * A dialog in a list, with the key it is sorted by (higher first).
 */
public class DialogItem {
    public long sortKey;
}
