package article;

import app.cyrimex.EditText2;

import android.text.Editable;

/** Edits of an article text block, reported to the editor. */
public interface TextBlockDelegate {
    void onNewParagraph(EditText2 textPaint);

    void onTextFocused(EditText2 textPaint);

    void onBlockRemoved();

    void onSelectionChanged(int left, int complete);

    void onBlockContentChanged();

    void onTextEdited(Editable editable);

    void onTextPasted(CharSequence sequence);

    void onBlockActivated();
}
