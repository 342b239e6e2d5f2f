package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.Utilities;

/** A gift in a gift list; a tap reaches onGiftClick. */
public class GiftItemView extends FrameLayout {
    public Utilities.Callback<GiftItemView> onGiftClick;

    public GiftItemView(Context context) {
        super(context);
    }

    /** The tap on the view (or a child of it). */
    public static void handleClick(GiftItemView view, Context context, View clicked) {
        if (view.onGiftClick != null) {
            view.onGiftClick.run(view);
        }
    }
}
