package org.telegram.ui.Components;

/** Work that may wait until the UI is idle. */
public interface IdleTask extends Runnable {
}
