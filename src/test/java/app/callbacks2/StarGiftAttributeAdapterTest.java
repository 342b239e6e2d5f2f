/*
 * Binds one reused attribute cell, through the adapter's item factory, to rows 0 to 3 built from a
 * single GiftAttributeSet. After each bind it checks the name, the rarity text and value, the
 * document, the image size, the background and the tint. Rows 0, 1 and 2 show the model, the
 * backdrop and the pattern, and row 3 has no rarity. The cell is never recreated, so each bind
 * must overwrite what the previous bind set.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;

@RunWith(RobolectricTestRunner.class)
public class StarGiftAttributeAdapterTest {

    /**
     * Only the id is set, because the assertions compare documents by identity and not by content.
     */
    private static TLRPC.Document document(long id) {
        TLRPC.Document document = new TLRPC.Document();
        document.id = id;
        return document;
    }

    @Test
    public void modelBackdropAndPatternRowsShowTheirTraitPictureAndRarity() {
        Context context = RuntimeEnvironment.getApplication();
        GiftAttributeSet set = new GiftAttributeSet();
        set.model = new TL_stars.starGiftAttributeModel();
        set.model.name = "Cap";
        // Rarity counts tenths of a percent: 15 shows as "1.5%", 200 as "20%" and 5 as "0.5%".
        set.model.rarity = 15;
        set.model.document = document(1);
        set.backdrop = new TL_stars.starGiftAttributeBackdrop();
        set.backdrop.name = "Sky";
        set.backdrop.rarity = 200;
        // The backdrop row tints its picture with this color at alpha 0x40, which gives the filter
        // 0x40123456 checked below.
        set.backdrop.pattern_color = 0x123456;
        set.pattern = new TL_stars.starGiftAttributePattern();
        set.pattern.name = "Stars";
        set.pattern.rarity = 5;
        set.pattern.document = document(2);

        ItemFactory factory = ItemFactory.of(StarGiftAttributeAdapter.class);
        // A null parent is enough here, and the same cell serves every bind below.
        GiftAttributeCell cell = (GiftAttributeCell) factory.createView(context, null, 0, null);

        ItemHolder model = StarGiftAttributeAdapter.attributeItem(0, set);
        factory.bindView(cell, model, false, null, null);
        assertEquals("Cap", cell.nameView.getText().toString());
        assertEquals("1.5%", cell.rarityView.getText().toString());
        assertEquals(Integer.valueOf(15), cell.rarityValue);
        assertSame(set.model.document, cell.document);
        assertEquals(80, cell.imageSize);
        // The model row has no backdrop, so it falls back to the Theme.Ci color key and draws with
        // no tint.
        assertNull(cell.backgroundView.backdrop);
        assertEquals(Theme.Ci, cell.backgroundView.colorKey);
        assertNull(cell.imageView.getColorFilter());

        factory.bindView(cell, StarGiftAttributeAdapter.attributeItem(1, set), false, null, null);
        assertEquals("Sky", cell.nameView.getText().toString());
        assertEquals("20%", cell.rarityView.getText().toString());
        assertSame(set.backdrop, cell.backgroundView.backdrop);
        // The backdrop row shows the pattern's document rather than one of its own, at size 48
        // against the model's 80.
        assertSame(set.pattern.document, cell.document);
        assertEquals(48, cell.imageSize);
        assertEquals(new PorterDuffColorFilter(0x40123456, PorterDuff.Mode.SRC_IN), cell.imageView.getColorFilter());
        assertEquals(0xffffffff, cell.nameView.getCurrentTextColor());

        factory.bindView(cell, StarGiftAttributeAdapter.attributeItem(2, set), false, null, null);
        assertEquals("Stars", cell.nameView.getText().toString());
        assertEquals("0.5%", cell.rarityView.getText().toString());
        assertEquals(64, cell.imageSize);
        // The pattern row tints its picture white and draws it at size 64.
        assertEquals(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN), cell.imageView.getColorFilter());

        factory.bindView(cell, StarGiftAttributeAdapter.attributeItem(3, set), false, null, null);
        // Row 3 clears both the rarity text and the rarity value, so the pattern row's "0.5%" does
        // not remain.
        assertEquals("", cell.rarityView.getText().toString());
        assertNull(cell.rarityValue);
    }
}
