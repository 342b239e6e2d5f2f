/*
 * Translates a message when its cell is clicked. The click only goes ahead if the holder confirms
 * that the cell still matches the message id and the two long values captured when this listener
 * was made; otherwise the click does nothing.
 */
package org.telegram.ui;

import android.view.View;

import org.telegram.ui.Cells.CellView;

/** Click on a message cell whose text is in another language: asks the chat screen to translate it. */
public final class CellClickHandler implements View.OnClickListener {
    public final ChatActivityView holder;
    public final CellView cell;
    public final String messageId;
    public final long first;
    public final long second;
    public final String fromLanguage;
    public final String toLanguage;
    public final CharSequence text;

    public CellClickHandler(ChatActivityView holder, CellView cell, String messageId, long first, long second,
                            String fromLanguage, String toLanguage, CharSequence text) {
        this.holder = holder;
        this.cell = cell;
        this.messageId = messageId;
        this.first = first;
        this.second = second;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The translation is requested with the languages and text captured when the listener was
        // made, not with values read again at click time.
        if (holder.matchesCell(cell, messageId, first, second)) {
            holder.translateMessage(messageId, fromLanguage, toLanguage, text);
        }
    }
}
