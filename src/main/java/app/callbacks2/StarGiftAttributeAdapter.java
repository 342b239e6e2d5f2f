/*
 * Builds and binds list cells that each show one part of a gift: its model, its backdrop or its
 * pattern. attributeItem stores the attribute kind in the item's id and the attribute set in its
 * object. bindView reads both back and uses them to fill the name, image, background and rarity
 * line of a GiftAttributeCell. The static block registers one instance with ItemFactory when the
 * class is initialized, and ItemHolder.forClass ties each item to this factory.
 */
package app.callbacks2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Components.c9_2;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.RecyclerListView;
import app.callbacks.GiftBackgroundView;
import colorutil.ColorMath;

public final class StarGiftAttributeAdapter extends ItemFactory {

    static {
        ItemFactory.register(new StarGiftAttributeAdapter());
    }

    /**
     * type 0 selects the model, 1 the backdrop and 2 the pattern; one attribute set can back all
     * three items, since bindView reads only the part its type names.
     */
    public static ItemHolder attributeItem(int type, final GiftAttributeSet attributes) {
        ItemHolder item = ItemHolder.forClass(StarGiftAttributeAdapter.class);
        item.id = type;
        item.object = attributes;
        return item;
    }

    @Override
    public View createView(Context context, RecyclerListView fragment, int viewType, ActionBarHost resourcesProvider) {
        return new GiftAttributeCell(context, resourcesProvider);
    }

    @Override
    public void bindView(View view, ItemHolder item, boolean last, ItemListAdapter adapter, ListDialogBase listView) {
        final GiftAttributeCell cell = (GiftAttributeCell) view;
        GiftAttributeSet attr = (GiftAttributeSet) item.object;
        int type = item.id;
        // One-element array used as an out-parameter: formatRarity returns the subtitle text and
        // can also store a rarity value here, which is copied into cell.rarityValue at the end.
        final Integer[] rarity = new Integer[1];
        cell.isModel = type == 0;
        c9_2 imageView = cell.imageView;
        TextView textView = cell.nameView;
        GiftBackgroundView background = cell.backgroundView;
        cell.attributes = attr;
        String subtext = "";
        if (type == 0) {
            final TL_stars.starGiftAttributeModel model = attr.model;
            // The model row clears any backdrop and pattern, so a reused cell that last showed a
            // backdrop or pattern row drops them.
            background.setBackdrop(null);
            background.setPattern(null);
            background.colorKey = Theme.Ci;
            textView.setText(model.name);
            GiftAttributeCell.setImage(cell, model.document, 80, item.object, true);
            // Clearing the filter matters for the same reason, because the other two branches
            // leave a tint on the image.
            imageView.setColorFilter(null);
            subtext = ChatPreviewFragment.formatRarity(model.rarity, rarity);
        } else if (type == 1) {
            TL_stars.starGiftAttributeBackdrop backdrop = attr.backdrop;
            TL_stars.starGiftAttributePattern pattern = attr.pattern;
            background.setBackdrop(backdrop);
            background.setPattern(pattern);
            background.colorKey = Theme.d6;
            textView.setText(backdrop.name);
            GiftAttributeCell.setImage(cell, pattern.document, 48, item.object, false);
            // SRC_IN keeps only the pattern's shape and fills it with the backdrop's pattern_color
            // combined with alpha 64; the pattern row below fills the same shape with plain white.
            imageView.setColorFilter(new PorterDuffColorFilter(ColorMath.withAlpha(backdrop.pattern_color, 64), PorterDuff.Mode.SRC_IN));
            subtext = ChatPreviewFragment.formatRarity(backdrop.rarity, rarity);
        } else if (type == 2) {
            TL_stars.starGiftAttributeBackdrop backdrop = attr.backdrop;
            TL_stars.starGiftAttributePattern pattern = attr.pattern;
            background.setBackdrop(backdrop);
            background.setPattern(pattern);
            background.colorKey = Theme.d6;
            textView.setText(pattern.name);
            GiftAttributeCell.setImage(cell, pattern.document, 64, item.object, false);
            imageView.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            subtext = ChatPreviewFragment.formatRarity(pattern.rarity, rarity);
        }
        // Only the model row follows the theme text color. The other rows unbind it first so a
        // later theme update can't replace the white set for text drawn over a backdrop.
        if (type == 0) {
            ThemeUtils.bindTextColor(textView, Theme.j5, cell.resourcesProvider);
        } else {
            ThemeUtils.unbindTextColor(textView);
            textView.setTextColor(Color.WHITE);
        }
        // For a type outside 0 to 2 no branch above runs, so the rarity line is empty and the
        // image, name and background keep whatever the cell held before.
        cell.rarityView.setText(subtext);
        cell.rarityValue = rarity[0];
        cell.update();
    }
}
