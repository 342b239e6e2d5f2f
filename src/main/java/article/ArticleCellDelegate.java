package article;

import app.cyrimex.EditText2;

import app.cyrimex.PageBlockHolder;
import org.telegram.ui.Cells.SelectionCell;
import org.telegram.ui.Cells.TextSelectionCell;

/** What an article block cell asks of its editor: selection, block and edit rights. */
public interface ArticleCellDelegate {
    boolean isEditingBlock();

    boolean isReadOnly();

    PageBlockHolder getBlock();

    boolean canDeleteText(EditText2 v);

    SelectionCell getSelectionHelper();

    boolean canEditText(EditText2 textView);

    void onTextSelectionChanged(EditText2 textView, int start, int end);

    TextSelectionCell getSelectionCell();
}
