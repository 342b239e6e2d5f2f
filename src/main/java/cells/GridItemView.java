package cells;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A grid item view: its selector, the content view redrawn on selection, its colour and column count. */
public class GridItemView extends FrameLayout {
    public GridSelector selector;
    public View contentView;
    public int color;
    public int columns;

    public GridItemView(Context context) {
        super(context);
    }
}
