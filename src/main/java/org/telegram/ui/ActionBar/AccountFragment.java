package org.telegram.ui.ActionBar;

import app.callbacks.RequestOwner;

/** An account screen row that asked the server; it takes the answer (extras: the button, the profile item). */
public interface AccountFragment extends RequestOwner {
}
