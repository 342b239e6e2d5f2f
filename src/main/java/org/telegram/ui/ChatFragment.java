package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chat screen. */
public class ChatFragment extends BaseFragment {
    /** The input panel, and whether a message is being edited in it. */
    public org.telegram.ui.Components.ChatActivityEnterView inputPanel;
    public boolean inputActive;

    /** The panel's text field. */
    public android.widget.EditText getInputField() {
        return inputPanel.messageEditText;
    }

    /** Ends the edit of a message in the panel. */
    public void finishEditing(boolean apply, boolean animated) {
        inputActive = false;
    }
}
