package org.telegram.ui;

import android.os.Bundle;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/** The list of chats; with "onlySelect" set it is a picker that hands the chosen dialogs to its delegate. */
public class DialogsActivity extends BaseFragment {

    public interface DialogsActivityDelegate {
        /** The user chose these dialog ids; true when the picker may close. */
        boolean didSelectDialogs(DialogsActivity fragment, ArrayList<Long> dids);

        /**
         * The user chose these dialogs (or topics) to send message to, with the list's send settings;
         * by default the dialogs are handed on as ids.
         */
        default boolean didSelectDialogs(DialogsActivity fragment, ArrayList<org.telegram.messenger.TopicKey> keys, CharSequence message,
                boolean param, boolean notify, int scheduleDate, int repeatPeriod, BaseFragment topicsFragment) {
            ArrayList<Long> dids = new ArrayList<>();
            for (org.telegram.messenger.TopicKey key : keys) {
                dids.add(key.dialogId);
            }
            return didSelectDialogs(fragment, dids);
        }
    }

    public DialogsActivityDelegate delegate;
    /** The send settings the list hands on with a pick: notify, the schedule date and its repeat period. */
    public boolean notify = true;
    public int scheduleDate;
    public int repeatPeriod;

    public DialogsActivity() {
        super();
    }

    public DialogsActivity(Bundle args) {
        super(args);
    }

    /** The list's pages (main list, archive), each with its adapter. */
    public static class Page {
        public app.dialogs.DialogsAdapter adapter = new app.dialogs.DialogsAdapter();
    }

    /** The chat shown beside the list (tablets). */
    public static class OpenedDialog {
        public long dialogId;
    }

    public Page[] pages;
    public final OpenedDialog openedDialog = new OpenedDialog();
    public final ArrayList<Long> selectedDialogs = new ArrayList<>();
    public boolean selectionMode;
    public String searchQuery;
    public app.dialogs.DialogsSearchView searchView;

    public static app.dialogs.DialogsSearchView accessSearchView(DialogsActivity fragment) {
        return fragment.searchView;
    }

    /** A chat given to the list's action (a recent chat with an action button): it is handed to the delegate as a pick. */
    public void onDialogAction(long dialogId, android.view.View view) {
        ArrayList<Long> dids = new ArrayList<>();
        dids.add(dialogId);
        onDialogsSelected(dids);
    }

    public boolean canSelectDialog(long dialogId) {
        return dialogId != 0;
    }

    /** The row showing the chat (rows are tagged with their dialog id), or null. */
    public android.view.View findDialogView(long dialogId, Object unused) {
        return fragmentView == null ? null : fragmentView.findViewWithTag(dialogId);
    }

    public void toggleDialogSelection(long dialogId, android.view.View view) {
        if (!selectedDialogs.remove(dialogId)) {
            selectedDialogs.add(dialogId);
        }
        if (view != null) {
            view.setSelected(selectedDialogs.contains(dialogId));
        }
    }

    public void startSelection(long dialogId, int page, boolean animated, android.view.View view) {
        selectionMode = true;
        toggleDialogSelection(dialogId, view == null ? findDialogView(dialogId, null) : view);
        updateSelectionCount();
    }

    /** Shows the number of selected chats in the title. */
    public void updateSelectionCount() {
        if (actionBar != null) {
            actionBar.setTitle(String.valueOf(selectedDialogs.size()));
        }
    }

    public void hideKeyboard() {
        org.telegram.messenger.AndroidUtilities.hideKeyboard(fragmentView);
    }

    /** Redraws the rows the update mask names. */
    public void updateVisibleRows(int mask, boolean animated) {
        if (fragmentView != null) {
            fragmentView.invalidate();
        }
    }

    /** What a tap on a chat does in picker mode: hands it to the delegate. */
    public boolean onDialogsSelected(ArrayList<Long> dids) {
        return delegate != null && delegate.didSelectDialogs(this, dids);
    }
}
