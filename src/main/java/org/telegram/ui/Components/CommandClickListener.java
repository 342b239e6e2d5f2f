/*
 * Replaces the current selection in the text block's field with the tapped command followed by a
 * space, then resets the popup helper.
 */
package org.telegram.ui.Components;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.cyrimex.CommandItem;
import app.cyrimex.PageTextBlockView;
import app.delegate.ChatPopupHelper;

/** kind 11: a row of the command popup was tapped; the command goes into the block's text and the popup closes. */
public final class CommandClickListener implements View.OnClickListener {
    public final ChatPopupHelper helper;
    public final PageTextBlockView textView;
    public final CommandItem item;
    public final int kind;

    public CommandClickListener(ChatPopupHelper helper, PageTextBlockView textView, CommandItem item, int kind) {
        this.helper = helper;
        this.textView = textView;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EditText editText = textView.getEditText();
        Editable text = editText.getText();
        // Selection ends can come reversed after a backward drag and are -1 when there is no
        // cursor; min, max and the clamp to 0 give a valid range, e.g. ends 7 and 3 replace 3..7,
        // and -1 and -1 insert at 0.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, item.command + " ");
        helper.reset();
    }
}
