/*
 * Tests ClickDispatcher2.onItemClick in three roles, each picked by the constructor's int. Role 0
 * applies a typeface choice on a settings screen. Role 6 toggles saved gifts in a picker list.
 * Role 16 reports an emoji document from a sticker grid page. Each test wires only the fields its
 * role reads and checks the outcome through public state.
 */
package app.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.bridge2.ConnectButton;
import app.bridge2.EmojiCell;
import app.bridge2.StickerGridPage;
import app.bridge2.StickerPickerSheet;
import app.callbacks.ContactUser;
import app.callbacks.TouchBaseView;
import app.pages.ScreenPresenter;
import app.pages.TypefaceOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.EmojiDrawable;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.TypefaceSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcher2Test {

    private Activity activity;

    /**
     * Each test gets a fresh activity so views from one test cannot leak into the next.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pickedTypefaceIsShownSavedAndAppliedToTheTextEntity() {
        TypefaceSettingsActivity screen = new TypefaceSettingsActivity();
        screen.previewView = new TypefaceSettingsActivity.PreviewView(activity);
        Task2 entity = new Task2(activity);
        screen.fontTarget = entity;
        // Position 1 selects TypefaceOption.getAll().get(1). Its name must show in the preview, be
        // stored under the "typeface" key of the account's preferences, and be set on the text
        // entity.
        new ClickDispatcher2(screen, 0).onItemClick(1, null);
        TypefaceOption serif = TypefaceOption.getAll().get(1);
        assertEquals(serif.name, screen.previewView.typefaceName);
        assertEquals(serif.name, ScreenPresenter.getInstance(screen.account).preferences.getString("typeface", null));
        assertSame(serif, entity.typeface);
    }

    @Test
    public void savedGiftsToggleByMessageIdOrSavedIdAndTheButtonCountsThem() {
        ContactUser picker = new ContactUser();
        picker.actionButton = new ConnectButton(activity, null, true);
        ItemListAdapter list = new ItemListAdapter(new org.telegram.ui.Components.RecyclerListView(activity), activity, 0, 0, false, null, null);
        picker.listView = list;
        TL_stars.SavedStarGift byMessage = new TL_stars.SavedStarGift();
        byMessage.msg_id = 7;
        TL_stars.SavedStarGift bySavedId = new TL_stars.SavedStarGift();
        bySavedId.saved_id = 90L;
        // One gift is known only by msg_id 7 and the other only by saved_id 90, to cover both ways
        // a gift is identified.
        for (TL_stars.SavedStarGift gift : new TL_stars.SavedStarGift[] {byMessage, bySavedId}) {
            ItemHolder row = new ItemHolder(0);
            row.object = gift;
            list.items.add(row);
        }
        TouchBaseView cell = new TouchBaseView(0, activity, null);
        ClickDispatcher2 click = new ClickDispatcher2(picker, 6);

        // Positions 1 and 2 hit the two rows in order. Each click adds that gift's id, and the
        // button shows a count of 2 and becomes enabled.
        click.onItemClick(1, cell);
        click.onItemClick(2, cell);
        assertTrue(picker.selectedIds.contains(7L));
        assertTrue(picker.selectedIds.contains(90L));
        assertEquals(2, picker.actionButton.count);
        assertTrue(picker.actionButton.isEnabled());
        // Clicking both again removes both ids. The empty selection disables the button and
        // unchecks the row.
        click.onItemClick(1, cell);
        click.onItemClick(2, cell);
        assertTrue(picker.selectedIds.isEmpty());
        assertFalse(picker.actionButton.isEnabled());
        assertFalse(list.items.get(0).checked);
    }

    @Test
    public void emojiBeyondTheLoadedDocumentsIsFoundByItsIdAndReported() {
        StickerPickerSheet sheet = new StickerPickerSheet(activity, 0);
        TLRPC.Document[] picked = new TLRPC.Document[1];
        sheet.documentCallback = (parent, document, success) -> picked[0] = document;
        StickerGridPage page = new StickerGridPage(sheet);
        TLRPC.Document known = new TLRPC.Document();
        known.id = 55;
        // Registers document 55 through EmojiDrawable.make, while the adapter lists the id 55.
        EmojiDrawable.make(0, 2, known);
        page.adapter.documentIds.add(55L);
        EmojiCell cell = new EmojiCell(activity);
        // The click reads the holder through the cell's layout params, so a holder must be
        // attached there.
        v4.o0_2 params = new v4.o0_2(10, 10);
        params.holder = new v4.c1_2(cell);
        cell.setLayoutParams(params);
        // The callback must receive the same document object registered under id 55.
        new ClickDispatcher2(page, 16).onItemClick(0, cell);
        assertSame(known, picked[0]);
    }
}
