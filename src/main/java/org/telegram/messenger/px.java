package org.telegram.messenger;

/** Receives the index of the tab or option picked. */
public interface px {
    void a(int index);
}
