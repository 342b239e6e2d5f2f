package app.callbacks2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callbacks.GiftBackgroundView;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.c9_2;

/** A cell of one gift trait: its picture over its background, its name and how rare it is. */
public class GiftAttributeCell extends FrameLayout {

    public final ActionBarHost resourcesProvider;
    public final GiftBackgroundView backgroundView;
    public final c9_2 imageView;
    public final TextView nameView;
    public final TextView rarityView;
    public GiftAttributeSet attributes;
    public boolean isModel;
    /** The rarity in permille, or null when the row shows none. */
    public Integer rarityValue;
    /** The picture shown, its size in dp and the object it was set for. */
    public TLRPC.Document document;
    public int imageSize;
    public Object imageParent;

    public GiftAttributeCell(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        backgroundView = new GiftBackgroundView(context, resourcesProvider);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new c9_2(context);
        addView(imageView, new LayoutParams(AndroidUtilities.dp(80), AndroidUtilities.dp(80), Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rarityView = new TextView(context);
        rarityView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        addView(rarityView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /** Shows the document as the cell's picture at sizeDp. */
    public static void setImage(GiftAttributeCell cell, TLRPC.Document document, int sizeDp, Object parent, boolean animated) {
        cell.document = document;
        cell.imageSize = sizeDp;
        cell.imageParent = parent;
        LayoutParams params = (LayoutParams) cell.imageView.getLayoutParams();
        params.width = params.height = AndroidUtilities.dp(sizeDp);
        cell.imageView.setLayoutParams(params);
    }

    /** Shows the rarity badge only when there is a rarity, and redraws. */
    public void update() {
        rarityView.setVisibility(rarityValue == null ? GONE : VISIBLE);
        invalidate();
    }
}
