package org.telegram.ui.Components;

import app.callbacks.RequestOwner;

/** Loads the stickers for an emoji; it takes the stickers request's answer (extras: the request, the answer, what to run after). */
public interface StickersLoader extends RequestOwner {
}
