package org.telegram.ui.Components;

import android.view.View;

import app.text.TouchPosition;

/** Told when a link in a message text is pressed. */
public interface LinkPressListener {
    void onLinkPressed(View view, TouchPosition position, boolean force, boolean longPress);
}
