package org.telegram.messenger;

/**
 * An item with a size (larger ones are listed first).
 */
public interface SizedItem {
    int getSize();
}
