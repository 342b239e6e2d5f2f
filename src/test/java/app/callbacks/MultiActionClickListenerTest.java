/*
 * Checks two uses of MultiActionClickListener, chosen by its last constructor argument. Kind 0
 * swaps a gift into the pinned slot of a SavedGiftsList held by a PinnedGiftSheet; it then
 * reorders the list, notifies observers, closes the sheet and shows a bulletin. Kinds 16 and 17
 * drive a single-choice list with a confirm button and a one-shot confirm callback.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

import app.bridge2.ConnectButton;
import app.callbacks2.SavedGiftsList;
import app.fragments.ChoiceOption;
import app.fragments.ChoiceRow;

@RunWith(RobolectricTestRunner.class)
public class MultiActionClickListenerTest {

    /**
     * Makes a saved gift titled "Gift " plus its id, so the bulletin text can be matched to it.
     */
    private static TL_stars.SavedStarGift gift(long id, boolean pinned, int date) {
        TL_stars.SavedStarGift saved = new TL_stars.SavedStarGift();
        saved.gift = new TL_stars.StarGift();
        saved.gift.id = id;
        saved.gift.title = "Gift " + id;
        saved.pinned_to_top = pinned;
        saved.date = date;
        return saved;
    }

    @Test
    public void replacingAPinnedGiftKeepsPinnedFirstSortsTheRestAndTellsTheLists() {
        Context context = RuntimeEnvironment.getApplication();
        TL_stars.SavedStarGift c = gift(3, false, 30), a = gift(1, true, 10), d = gift(4, false, 40), b = gift(2, true, 20);
        TL_stars.SavedStarGift e = gift(5, false, 50);
        SavedGiftsList list = new SavedGiftsList(0, 77);
        list.gifts.addAll(Arrays.asList(c, a, d, b, e));
        list.sortable = true;
        PinnedGiftSheet sheet = new PinnedGiftSheet(context, null);
        sheet.show();
        Object[] posted = new Object[1];
        // The observer for notification id 230 keeps the second argument, which is where the list
        // itself arrives.
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted[0] = args[1], 230);
        BulletinFactory factory = BulletinFactory.of(new FrameLayout(context), null);

        // An id that matches no gift leaves both the order and the sheet untouched.
        sheet.replacedGiftId = 99;
        new MultiActionClickListener(sheet, list, e, (org.telegram.messenger.d80) () -> factory, 0).onClick(null);
        assertEquals(Arrays.asList(c, a, d, b, e), list.gifts);
        assertTrue(sheet.isShowing());

        sheet.replacedGiftId = 2;
        // Replacing pinned gift 2 (b) with e pins e and unpins b. The pinned gifts a and e lead,
        // and the rest follow newest first by date: d 40, c 30, b 20.
        new MultiActionClickListener(sheet, list, e, (org.telegram.messenger.d80) () -> factory, 0).onClick(null);
        // Idling the main looper lets posted work run before the notification, the dismissal and
        // the bulletin are checked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(a, e, d, c, b), list.gifts);
        assertTrue(e.pinned_to_top);
        assertFalse(b.pinned_to_top);
        assertEquals(list, posted[0]);
        assertFalse(sheet.isShowing());
        assertTrue(Bulletin.getVisibleBulletin().layout.getText().toString().startsWith("Gift 5"));
    }

    @Test
    public void singleChoiceChecksOnlyTheChosenRowAndConfirmRunsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        String[] selected = new String[1];
        ArrayList<ChoiceRow> rows = new ArrayList<>(Arrays.asList(new ChoiceRow(context, "a"), new ChoiceRow(context, "b")));
        ConnectButton button = new ConnectButton(context, null, true);
        // Kind 16 stores the chosen option's value in selected, checks only the row with that
        // value and enables the button; a null value disables it.
        new MultiActionClickListener(selected, new ChoiceOption("b"), rows, button, 16).onClick(null);
        assertEquals("b", selected[0]);
        assertFalse(rows.get(0).checkBox.isChecked());
        assertTrue(rows.get(1).checkBox.isChecked());
        assertTrue(button.isEnabled());
        new MultiActionClickListener(selected, new ChoiceOption(null), rows, button, 16).onClick(null);
        assertFalse(button.isEnabled());

        ArrayList<String> confirmed = new ArrayList<>();
        r2_2 sheet = new r2_2(context, null);
        // Kind 17 guards with the boolean array, so two clicks deliver "x" to the callback only
        // once.
        MultiActionClickListener confirm = new MultiActionClickListener(new boolean[1], (org.telegram.ui.web.v) confirmed::add, new String[] {"x"}, sheet, 17);
        confirm.onClick(null);
        confirm.onClick(null);
        assertEquals(Arrays.asList("x"), confirmed);
    }
}
