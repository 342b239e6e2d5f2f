/*
 * Runs one of twelve deferred actions chosen by kind. Each action casts target to the type its
 * kind expects and uses the integer id in a way that depends on the kind. The cases cover wallet
 * request tracking, wallet loading for a transfer sheet, observer removal, bitmap creation, a
 * delayed popup action, pasting words from the clipboard, unlocking a pending view, scrolling,
 * selection, deleting stored replies and a long-press button menu.
 */
package org.telegram.ui.Wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.HapticFeedbackConstants;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionTask;
import app.chat.ui.TransferSheet;
import org.telegram.ui.Components.SelectionPopup;
import app.cyrimex.InlineButtonView;
import app.cyrimex.PageBlockHolder;
import app.cyrimex.PageButtonEditor;
import app.cyrimex.PageButtonRow;
import cyrimex.PageEditorHost;
import app.cyrimex.PageEditorLayout;
import cyrimex.RowCallback;
import inline.InlineHost;
import scrolling.ScrollHolder;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final int id;
    public final Object target;

    public TaskRunnable(int id, Object target, int kind) {
        this.kind = kind;
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Removes id from the pending set and calls onRequestsFinished when the set is
                // empty afterwards, which also happens when id was not in the set at all.
                WalletState state = (WalletState) target;
                HashSet set = state.pendingRequests;
                set.remove(id);
                if (set.isEmpty()) {
                    state.onRequestsFinished();
                }
                return;
            case 1:
                TransferSheet sheet = (TransferSheet) target;
                int account = id;
                WalletState manager = WalletState.getInstance(account);
                NotificationCenter center = NotificationCenter.getInstance(account);
                // The same DelayedTask is registered as an observer for notification 251,
                // scheduled to run after 10000 ms, and checked once directly after the refresh.
                DelayedTask task = new DelayedTask(center, sheet, manager);
                center.addObserver(task, 251);
                AndroidUtilities.runOnUIThread(task, 10000L);
                // Wallet info is loaded only when none is cached and walletRequestId is negative.
                if (manager.walletInfo != null || manager.walletRequestId >= 0) {

                } else {
                    manager.loadWalletInfo();
                }
                manager.refresh();
                task.check();
                return;
            case 2:
                // Unregisters the observer from notification 251 on the NotificationCenter of
                // account id.
                NotificationCenter.NotificationCenterDelegate observer = (NotificationCenter.NotificationCenterDelegate) target;
                NotificationCenter.getInstance(id)
                .removeObserver(observer, 251);
                return;
            case 3:
                WalletRequest2 request2 = (WalletRequest2) target;
                Context context = request2.context;
                // The bitmaps are created on the calling thread and then handed to an ActionTask
                // that is posted to the UI thread.
                Bitmap[] bitmaps = WalletRequest2.createBitmaps(context, id);
                AndroidUtilities.runOnUIThread(new ActionTask(request2, id, bitmaps, 15));
                return;
            case 4:
                PopupHostView popupHost = (PopupHostView) target;
                // The delayed action is scheduled only while the popup is shown, not closing, and
                // still carries showToken equal to id, so a token from an earlier showing does
                // nothing.
                if (popupHost.shown && !popupHost.closing && id == popupHost.showToken) {
                    popupHost.postDelayed(popupHost.delayedAction, 500L);
                    return;
                } else {
                    return;
                }
            case 5:
                WordImportFragment fragment = (WordImportFragment) target;
                ArrayList<WordField> fields = fragment.wordFields;
                // Any failure while reading the clipboard, including a missing parent activity,
                // ends the task silently.
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) fragment.getParentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager != null &&
                            clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemCount() != 0) {
                            ClipData clip = clipboardManager.getPrimaryClip();
                            CharSequence text = clip.getItemAt(0).getText();
                            if (text == null) return;
                            // For example, the text "Apple Banana Cherry" splits into apple,
                            // banana and cherry. With id 22 and 24 fields, only fields 22 and 23
                            // are written.
                            String trimmed = text.toString().trim().toLowerCase(java.util.Locale.ROOT);
                            String[] parts = trimmed.split("\\s+");
                            // Fills the word fields starting at the given position
                            for (int iter = id, idx = 0; iter < fields.size() && idx < parts.length; iter++, idx++) {
                                fields.get(iter).setText(parts[idx]);
                            }
                            fragment.updateWords();
                    }
                } catch (Exception e) {
                    return;
                }
                return;
            case 6:
                PendingView pendingView = (PendingView) target;
                // The unlock applies only to a view that is not destroyed and whose lockId still
                // equals id, so a newer lock is not released by an older task.
                if (!pendingView.destroyed && id == pendingView.lockId) {
                    pendingView.locked = false;
                    pendingView.parent.actionButton.refresh(true);
                }
                return;
            case 7:
                ScrollHolder holder = (ScrollHolder) target;
                try {
                    // Here id is a vertical scroll distance in pixels, and any error is logged
                    // instead of thrown.
                    holder.listView.scrollBy(0, id);
                    return;
                } catch (Throwable e) {
                    FileLog.e(e);
                    return;
                }
            case 8:
                ((InlineHost) target).select(id);
                return;
            case 9:
                MessagesStorage storage = (MessagesStorage) target;
                try {
                    SQLiteDatabase database = storage.database;
                    // Here id is the topic whose rows are removed from both tables. Each statement
                    // is executed and disposed at once, and a failure is logged even if the first
                    // delete has already run.
                    database.executeFast("DELETE FROM business_replies WHERE topic_id = " + id).stepThis().dispose();
                    database.executeFast("DELETE FROM quick_replies_messages WHERE topic_id = " + id).stepThis().dispose();
                } catch (Exception e) {
                    FileLog.e(e);
                }
                return;
            case 10:
                InlineButtonView view = (InlineButtonView) target;
                PageButtonRow owner = view.owner;
                // The long press acts only while the button is still pressed and its row has both
                // a callback listener and a block.
                if (view.pressedDown && owner.callbackListener != null && owner.block != null) {
                    view.longPressed = true;
                    view.drawable.setHighlighted(false);
                    try {
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    } catch (Exception ignored) {
                    }
                    RowCallback callbackListener = owner.callbackListener;
                    // The row's callback listener is cast to PageEditorHost. Editing is turned off
                    // before the button menu opens, and id is passed to the PageButtonEditor.
                    PageEditorHost host = (PageEditorHost) callbackListener;
                    PageBlockHolder blockHolder = owner.block;
                    PageEditorLayout editorLayout = host.layout;
                    editorLayout.setEditingActive(false);
                    editorLayout.actions.showButtonMenu(new PageButtonEditor(editorLayout, blockHolder, id), view);
                    return;
                }
                return;
            default:
                ((SelectionPopup) target).selectItem(id, 0, null);
        }
    }

    public TaskRunnable(Object target, int id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }
}
