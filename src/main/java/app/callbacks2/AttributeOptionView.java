package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

/** One attribute choice on an upgrade sheet's preview page. */
public class AttributeOptionView extends FrameLayout {
    public final GiftUpgradeSheet sheet;

    public AttributeOptionView(Context context, GiftUpgradeSheet sheet) {
        super(context);
        this.sheet = sheet;
    }
}
