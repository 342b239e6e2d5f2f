package org.telegram.ui;

import app.callbacks.RequestOwner;

/** A screen that asked the server for something behind a button; it takes the answer (extras: the button, what to run on success). */
public interface TargetFragment extends RequestOwner {
}
