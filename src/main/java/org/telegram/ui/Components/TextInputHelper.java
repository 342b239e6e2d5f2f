package org.telegram.ui.Components;

import app.callbacks.RequestOwner;

/** A text field checked against the server (a username, a link); it takes the check's answer (extras: the text checked, the field's view). */
public interface TextInputHelper extends RequestOwner {
}
