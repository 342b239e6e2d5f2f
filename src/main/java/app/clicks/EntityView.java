package app.clicks;

import android.content.Context;
import android.widget.FrameLayout;

/** An item placed on the paint canvas (text, sticker, shape) that can be selected. */
public class EntityView extends FrameLayout {
    public EntityView(Context context) {
        super(context);
    }
}
