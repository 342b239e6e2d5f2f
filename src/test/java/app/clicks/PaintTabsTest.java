/*
 * Tests PaintView tabs driven through ClickDispatcher roles: 4 adds text, 2 starts editing, 0 is
 * the draw tab, and 1 opens the colour picker. Each test checks the current tab, the entity and
 * the picker state after each click.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaintTabsTest {

    @Test
    public void textTabAddsOneTextEntityAndEditingStartsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaintView paint = new PaintView(activity, null);
        // The text role switches to tab 2 and creates one Task2 entity. Clicking again must reuse
        // it, leaving a single child.
        new ClickDispatcher(paint, 4).onClick(null);
        assertEquals(2, paint.currentTab);
        Task2 text = (Task2) paint.currentEntity;
        new ClickDispatcher(paint, 4).onClick(null);
        assertSame(text, paint.currentEntity);
        assertEquals(1, paint.getChildCount());

        // Role 2 starts editing both on the view and on the text entity.
        new ClickDispatcher(paint, 2).onClick(null);
        assertTrue(paint.editingText);
        assertTrue(text.editing);
        // While a text is edited, the draw tab deselects it instead of switching.
        new ClickDispatcher(paint, 0).onClick(null);
        assertNull(paint.currentEntity);
        assertFalse(paint.editingText);
        assertEquals(2, paint.currentTab);
        // With nothing left to deselect, the draw tab now switches to tab 0.
        new ClickDispatcher(paint, 0).onClick(null);
        assertEquals(0, paint.currentTab);
    }

    @Test
    public void colourTabOpensThePickerAndClosingItRestoresTheTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaintView paint = new PaintView(activity, null);
        // Tab 2 is set first so the test can check that closing the picker returns to it.
        paint.switchTab(2);
        new ClickDispatcher(paint, 1).onClick(null);
        assertEquals(1, paint.currentTab);
        assertTrue(paint.pickerVisible);
        PickerSheet picker = (PickerSheet) ShadowDialog.getLatestDialog();
        // The picker opens with 0xffffffff as its colour.
        assertEquals(0xffffffff, picker.delegate.getColor());
        // A pick is applied straight to the brush colour.
        picker.pick(0xff00ff00);
        assertEquals(0xff00ff00, paint.brushColor);
        picker.dismiss();
        // Dismiss handling runs through the main looper, so it is drained before tab 2 and the
        // hidden picker are checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, paint.currentTab);
        assertFalse(paint.pickerVisible);
    }
}
