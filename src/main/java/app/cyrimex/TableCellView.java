package app.cyrimex;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.tl.TL_iv;

/** One cell of a table block in the page editor: an input field bound to a table cell. */
public class TableCellView extends FrameLayout {
    public TL_iv.pageTableCell tableCell;
    public final EditText2 editText;

    public TableCellView(Context context, EditText2 editText) {
        super(context);
        this.editText = editText;
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
