/*
 * Measures MeasuredListDialog in several variants and asks it for selector colours and
 * selectability. list() builds a dialog holding a type-2 row followed by a type-1 row, so
 * positions 0 and 1 have known types. The measure test passes AT_MOST specs built by atMost() and
 * reads the measured size back; the other tests call getSelectorColor and canSelectView directly.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Wallet.WalletItemView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MeasuredListDialogTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MeasuredListDialog list(int variant) {
        return new MeasuredListDialog(context, 0, 0, false, (items, adapter) -> {
            ArrayList<ItemHolder> rows = (ArrayList<ItemHolder>) items;
            rows.add(new ItemHolder(2));
            rows.add(new ItemHolder(1));
        }, null, null, null, variant);
    }

    private static int atMost(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    @Test
    public void variantsCapTheWidthAt760dpOrTheHeightAtAThirdOfTheScreen() {
        // The display height is pinned at 2000 so the height-limited variant has a fixed screen
        // size to measure against.
        AndroidUtilities.displaySize.y = 2000;
        MeasuredListDialog wide = list(8);
        // Variant 8 clamps a 5000 px width to 760 dp but passes the 1500 px height through.
        wide.measure(atMost(5000), atMost(1500));
        assertEquals(AndroidUtilities.dp(760), wide.getMeasuredWidth());
        assertEquals(1500, wide.getMeasuredHeight());

        MeasuredListDialog low = list(1);
        // Variant 1 measures 700 when 1500 is allowed and the full 500 when only 500 is allowed,
        // so the smaller bound wins.
        low.measure(atMost(800), atMost(1500));
        assertEquals(700, low.getMeasuredHeight());
        low.measure(atMost(800), atMost(500));
        assertEquals(500, low.getMeasuredHeight());

        MeasuredListDialog plain = list(9);
        // Variant 9 applies neither limit.
        plain.measure(atMost(5000), atMost(1500));
        assertEquals(5000, plain.getMeasuredWidth());
        assertEquals(1500, plain.getMeasuredHeight());
    }

    @Test
    public void selectorIsHiddenForVariant0AndForType2RowsOfVariant7() {
        // Variant 0 returns colour 0 at position 1. Variant 7 returns 0 only for the type-2 row at
        // position 0, and null for the type-1 row and for a position past the rows.
        assertEquals(Integer.valueOf(0), list(0).getSelectorColor(1));
        MeasuredListDialog typed = list(7);
        assertEquals(Integer.valueOf(0), typed.getSelectorColor(0));
        assertNull(typed.getSelectorColor(1));
        assertNull(typed.getSelectorColor(5));
        // Variant 3 returns null even for the type-2 row, while SpanCountGridLayout returns 0.
        assertNull(list(3).getSelectorColor(0));
        assertEquals(Integer.valueOf(0), new SpanCountGridLayout(context, 0, 0, false, null, null, null, null).getSelectorColor(1));
    }

    @Test
    public void walletListRefusesSwipedOrActiveItems() {
        // The ten-argument constructor sets variant 9. In that variant canSelectView rejects a
        // WalletItemView that is mid-swipe or whose state is active, but still accepts a plain
        // View.
        MeasuredListDialog wallet = new MeasuredListDialog(context, 0, 0, false, null, null, null, null, 1, 2);
        assertEquals(9, wallet.variant);
        WalletItemView item = new WalletItemView(context);
        assertTrue(wallet.canSelectView(item));
        item.swipeProgress = 0.5f;
        assertFalse(wallet.canSelectView(item));
        item.swipeProgress = 0f;
        item.state.active = true;
        assertFalse(wallet.canSelectView(item));
        assertTrue(wallet.canSelectView(new View(context)));
        // Variant 8 accepts the same item, so these wallet checks do not apply there.
        assertTrue(list(8).canSelectView(item));
    }
}
