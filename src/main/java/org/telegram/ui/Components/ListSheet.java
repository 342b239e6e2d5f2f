package org.telegram.ui.Components;

import app.callbacks.RequestOwner;

/** A sheet with a list that refreshes after a request (extras: the screen under it, the entries). */
public interface ListSheet extends RequestOwner {
}
