package app.clicks;

import android.content.Context;
import android.widget.FrameLayout;

/** The panel of a balance screen's buy button (kind 13: the stars balance screen). */
public class BuyPanel extends FrameLayout {
    public final int kind;
    public final Object owner;

    public BuyPanel(int kind, Context context, Object owner) {
        super(context);
        this.kind = kind;
        this.owner = owner;
    }
}
