package org.telegram.ui;

import android.os.Bundle;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/** The list of chats; with "onlySelect" set it is a picker that hands the chosen dialogs to its delegate. */
public class DialogsActivity extends BaseFragment {

    public interface DialogsActivityDelegate {
        /** The user chose these dialog ids; true when the picker may close. */
        boolean didSelectDialogs(DialogsActivity fragment, ArrayList<Long> dids);
    }

    public DialogsActivityDelegate delegate;

    public DialogsActivity() {
        super();
    }

    public DialogsActivity(Bundle args) {
        super(args);
    }

    /** What a tap on a chat does in picker mode: hands it to the delegate. */
    public boolean onDialogsSelected(ArrayList<Long> dids) {
        return delegate != null && delegate.didSelectDialogs(this, dids);
    }
}
