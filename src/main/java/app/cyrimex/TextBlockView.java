package app.cyrimex;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.ui.Cells.SelectableBlockView;

/** A paragraph block: its block state and the listener tying it to the editor. */
public class TextBlockView extends LinearLayout implements SelectableBlockView {
    public TextBlockListener listener;
    public PageBlockHolder block;

    public TextBlockView(Context context) {
        super(context);
    }
}
