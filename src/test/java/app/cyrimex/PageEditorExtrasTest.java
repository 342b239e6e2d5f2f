/*
 * Covers editor features around the block list: the checkbox and the language menu on text-block
 * views, the runnable a menu runs on closing, and the callbacks that turn picked locations and
 * photos into map and photo blocks. It also covers binding MediaBlockView through the adapter's
 * ItemFactory. setUp loads a paragraph and a python code block. Its PageActions stub builds a w50
 * whenever createPopupMenu is called and keeps it in menu. view(index) finds a block's view
 * through findBlockView rather than by child position.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.w50;

@RunWith(RobolectricTestRunner.class)
public class PageEditorExtrasTest {

    private Activity activity;
    private PageEditorLayout editor;
    private w50 menu;

    @Before
    public void setUp() {
        // createPopupMenu is answered by building a w50 on the anchor view in args[0] and storing
        // it for the tests to inspect; every other call returns null.
        PageActions actions = (PageActions) Proxy.newProxyInstance(PageActions.class.getClassLoader(),
                new Class<?>[] {PageActions.class}, (proxy, method, args) ->
                        method.getName().equals("createPopupMenu") ? (menu = new w50((android.view.View) args[0])) : null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new PageEditorLayout(activity, 0, null, actions);
        editor.delegate = (PageEditorLayout.Delegate) Proxy.newProxyInstance(PageEditorLayout.Delegate.class.getClassLoader(),
                new Class<?>[] {PageEditorLayout.Delegate.class}, (proxy, method, args) -> null);
        activity.setContentView(editor);
        TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
        paragraph.text = new TL_iv.textPlain("todo");
        TL_iv.pageBlockPreformatted code = new TL_iv.pageBlockPreformatted();
        code.text = new TL_iv.textPlain("x = 1");
        code.language = "python";
        editor.setBlocks(new ArrayList<>(Arrays.asList(paragraph, code)));
    }

    private PageTextBlockView view(int index) {
        return (PageTextBlockView) editor.findBlockView(editor.blocks.get(index));
    }

    @Test
    public void checkboxTogglesOnlyExpandedBlocksAndIsUndoable() {
        PageBlockHolder holder = editor.blocks.get(0);
        // While the holder is not expanded, a checkbox click leaves it unselected and stores no
        // step.
        view(0).checkBox.performClick();
        assertFalse(holder.selected);
        assertEquals(0, editor.editHistory.undoStack.size());

        // Setting expanded on the holder directly is enough for the next click to select it, check
        // the box and store one undoable step.
        holder.expanded = true;
        view(0).checkBox.performClick();
        assertTrue(holder.selected);
        assertTrue(view(0).checkBox.isChecked());
        assertEquals(1, editor.editHistory.undoStack.size());
        editor.editHistory.undo();
        assertFalse(editor.blocks.get(0).selected);
    }

    @Test
    public void languageMenuListsNoneCurrentAndSortedLanguagesAndSetsThePick() {
        view(1).languageView.performClick();
        assertTrue(menu.isShowing());
        LinearLayout rows = menu.layout;
        // "no language", the current language, a gap, then every registered language.
        assertEquals(3 + vh.LanguageRegistry.instance.languages.size(), rows.getChildCount());
        // Row 1 shows the current language with a check mark and its display name, not the stored
        // id python.
        assertEquals("\u2713 Python", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("Bash", ((TextView) rows.getChildAt(3)).getText().toString());
        // Row 3, the first after the gap, reads Bash; picking it stores the id bash, closes the
        // menu and records one step.
        rows.getChildAt(3).performClick();
        assertFalse(menu.isShowing());
        assertEquals("bash", ((TL_iv.pageBlockPreformatted) editor.blocks.get(1).pageBlock).language);
        assertEquals(1, editor.editHistory.undoStack.size());

        view(1).languageView.performClick();
        // Row 0 clears the language, leaving it null or empty.
        menu.layout.getChildAt(0).performClick();
        assertTrue(android.text.TextUtils.isEmpty(((TL_iv.pageBlockPreformatted) editor.blocks.get(1).pageBlock).language));
        // Paragraphs have no language menu.
        menu = null;
        view(0).languageView.performClick();
        assertNull(menu);
    }

    @Test
    public void menuClosedByATapOutsideRunsItsDismissStepOnceAsARowTapDoes() {
        // A one-element array lets the lambdas count, since captured locals must be effectively
        // final.
        int[] runs = new int[1];
        view(1).languageView.performClick();
        // Each code-block click builds a new menu through the proxy, so the runnable is set again
        // after every open.
        menu.p = () -> runs[0]++;
        // An ACTION_OUTSIDE touch at the root closes the menu and runs the runnable in p exactly
        // once. A row tap must also run it once, for two in all.
        menu.layout.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(menu.isShowing());
        assertEquals(1, runs[0]);

        view(1).languageView.performClick();
        menu.p = () -> runs[0]++;
        menu.layout.getChildAt(0).performClick();
        assertEquals(2, runs[0]);
    }

    @Test
    public void pickedLocationBecomesAMapBlockAndTheSheetCloses() {
        PageMediaHost host = new PageMediaHost();
        host.editor = editor;
        AttachAlert sheet = new AttachAlert(activity);
        LocationPhotoCallbacks callbacks = new LocationPhotoCallbacks(host, sheet);
        // A bare MessageMedia is expected only to dismiss the sheet and to leave the two blocks as
        // they were.
        callbacks.b(new TLRPC.MessageMedia(), 0, false, 0, 0);
        assertTrue(sheet.dismissed);
        assertEquals(2, editor.blocks.size());

        TLRPC.MessageMedia media = new TLRPC.TL_messageMediaGeo();
        media.geo = new TLRPC.TL_geoPoint();
        // Geo media with a point adds a map block; the loop keeps the last map found, which must
        // have zoom 15 and a size of 600 by 400.
        callbacks.b(media, 0, false, 0, 0);
        TL_iv.pageBlockMap map = null;
        for (PageBlockHolder holder : editor.blocks) {
            if (holder.pageBlock instanceof TL_iv.pageBlockMap) {
                map = (TL_iv.pageBlockMap) holder.pageBlock;
            }
        }
        assertEquals(15, map.zoom);
        assertEquals(600, map.w);
        assertEquals(400, map.h);
    }

    @Test
    public void pickedPhotoIsInsertedOrReplacesTheTargetAndWaitsForUpload() {
        PageMediaHost host = new PageMediaHost();
        host.editor = editor;
        AttachAlert sheet = new AttachAlert(activity);
        // Selection 1 holds a plain string, not an AttachPhotoEntry, and only entry 2 becomes a
        // block, so the string is expected to be skipped.
        sheet.photoLayout.selectedPhotos.put(1, "not a photo");
        sheet.photoLayout.selectedPhotos.put(2, new org.telegram.messenger.AttachPhotoEntry(2, "/sdcard/a.jpg"));
        sheet.photoLayout.selectedPhotosOrder.addAll(Arrays.asList(1, 2));
        PhotoPickerCallbacks callbacks = new PhotoPickerCallbacks(host, sheet);

        // Other buttons only close the sheet.
        callbacks.w(3, true, false, 0, 0, 0, false, false, 0);
        assertEquals(2, editor.blocks.size());
        assertTrue(sheet.dismissed);

        // This time one photo block is added with the entry's local path, and one upload is
        // queued.
        callbacks.w(7, true, false, 0, 0, 0, false, false, 0);
        assertEquals(3, editor.blocks.size());
        PageBlockHolder photo = null;
        for (PageBlockHolder holder : editor.blocks) {
            if (holder.pageBlock instanceof TL_iv.pageBlockPhoto) {
                photo = holder;
            }
        }
        assertEquals("/sdcard/a.jpg", photo.loadState.localPath);
        assertEquals(1, editor.pendingUploads.size());

        sheet.photoLayout.selectedPhotos.put(2, new org.telegram.messenger.AttachPhotoEntry(3, "/sdcard/b.jpg"));
        // With photoTargetBlock set, the account picker is expected to replace the target's photo
        // instead of adding a block, to clear the target and to keep one pending upload.
        editor.photoTargetBlock = photo;
        new AccountPhotoPickerCallbacks(host, sheet).w(8, true, false, 0, 0, 0, false, false, 0);
        assertEquals(3, editor.blocks.size());
        assertNull(editor.photoTargetBlock);
        assertEquals("/sdcard/b.jpg", photo.loadState.localPath);
        assertEquals(1, editor.pendingUploads.size());

        boolean[] ran = {false};
        // The runnable handed over must have run before the call returns.
        callbacks.i(() -> ran[0] = true);
        assertTrue(ran[0]);
    }

    @Test
    public void mediaBlockRowShowsTheBlocksItemsAndKeepsSingleMediaState() {
        org.telegram.ui.Components.ItemFactory factory = org.telegram.ui.Components.ItemFactory.of(PageBlockAdapter.class);
        assertFalse(factory.isClickable());
        MediaBlockView view = (MediaBlockView) factory.createView(activity, null, 0, null);
        TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
        collage.items.add(new TL_iv.pageBlockMap());
        collage.items.add(new TL_iv.pageBlockMap());
        PageBlockHolder collageHolder = new PageBlockHolder(collage, 0, 0);
        org.telegram.ui.Components.ItemHolder row = new org.telegram.ui.Components.ItemHolder(factory.viewType);
        row.object = collageHolder;
        // A stale index of 5 and an offset of 40 are planted before binding; with two items the
        // index must come back as 1 and the offset as 0.
        view.currentIndex = 5;
        view.scrollOffset = 40;
        factory.bindView(view, row, false, null, null);
        assertEquals(2, view.items.size());
        assertEquals(1, view.currentIndex);
        assertEquals(0, view.scrollOffset);
        assertEquals(1f, view.indicatorAnimator.value, 0f);
        // A collage gets an indicator value of 1 and no mediaState on its holder, while a single
        // map gets a MediaState, index 0 and an indicator of 0.
        assertNull(collageHolder.mediaState);

        PageBlockHolder single = new PageBlockHolder(new TL_iv.pageBlockMap(), 0, 0);
        row.object = single;
        factory.bindView(view, row, false, null, null);
        MediaState state = single.mediaState;
        assertEquals(0, view.currentIndex);
        assertEquals(0f, view.indicatorAnimator.value, 0f);
        // Binding the same single holder again must keep the identical MediaState object.
        factory.bindView(view, row, false, null, null);
        assertTrue(state == single.mediaState);
    }
}
