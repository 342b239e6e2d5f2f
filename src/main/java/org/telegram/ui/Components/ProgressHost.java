package org.telegram.ui.Components;

import app.callbacks.RequestOwner;

/** A screen that shows a progress while its request runs; it takes the answer (extras: the progress holder, the answer, the delegate to tell). */
public interface ProgressHost extends RequestOwner {
}
