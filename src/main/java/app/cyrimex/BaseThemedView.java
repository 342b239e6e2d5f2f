package app.cyrimex;

import android.content.Context;
import android.widget.FrameLayout;

/** Base of a block view of the page editor: the block it shows and where it reports. */
public class BaseThemedView extends FrameLayout {
    public PageBlockHolder block;
    public BlockCallback callback;

    public BaseThemedView(Context context) {
        super(context);
    }

    /** The block this view shows now. */
    public PageBlockHolder getCurrentBlockHolder() {
        return block;
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
