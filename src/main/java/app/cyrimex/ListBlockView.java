package app.cyrimex;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.ui.Cells.SelectableBlockView;

/** A list block: its block state and the listener tying it to the editor. */
public class ListBlockView extends LinearLayout implements SelectableBlockView {
    public ListBlockListener listener;
    public PageBlockHolder block;

    public ListBlockView(Context context) {
        super(context);
    }
}
