package app.cyrimex;

import android.content.Context;
import android.widget.FrameLayout;

import article.BlockCellDelegate;

/**
 * An editable text block of an article: its block state, the delegate tying it to the editor, and
 * ignoreSelectionChange set while the selection is moved by code.
 */
public class TextSpan extends FrameLayout {
    public BlockCellDelegate delegate;
    public PageBlockHolder block;
    public boolean ignoreSelectionChange;
    public int textChanges;

    public TextSpan(Context context) {
        super(context);
    }

    /** The block's text was edited. */
    public void onTextChanged() {
        textChanges++;
    }
}
