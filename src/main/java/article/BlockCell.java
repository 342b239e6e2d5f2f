package article;

import android.content.Context;
import android.widget.FrameLayout;

import app.cyrimex.PageBlockHolder;

import org.telegram.ui.Cells.TextSelectionCell;

/** A block of an article in the editor: its state and the editor hosting it. */
public class BlockCell extends FrameLayout implements TextSelectionCell {
    public BlockHost host;
    public PageBlockHolder block;

    public BlockCell(Context context) {
        super(context);
    }
}
