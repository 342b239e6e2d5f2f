package app.giftcells;

import android.content.Context;
import android.widget.FrameLayout;

/** A selected channel's row (with a remove button); delegate is told of its clicks. */
public class ChannelCell extends FrameLayout {
    public ChannelCellDelegate delegate;

    public ChannelCell(Context context) {
        super(context);
    }
}
