/*
 * Exercises TaskRunnable kinds, which come from the last constructor argument, through their
 * visible effects. Kind 3 deletes a gift collection from an rq0 page and sends a delete request, 7
 * merges a stars-history response into per-tab state, and 10 removes a span from the input field.
 * Kind 12 answers an album lookup, 1 switches the paint brush, and 0 commits a pending shape edit.
 * Delete requests are caught by a MessagingServer handler, and the server is reset after each
 * test.
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.j5_2;
import org.telegram.ui.Components.rq0;

import app.callbacks2.StarsHistoryController;
import app.clicks.PaintView;
import app.input.InputEditText;
import app.input.InputFieldController;
import server.MessagingServer;

/** The deferred jobs of app.pages.TaskRunnable: collection delete, stars history pages, span delete, album lookup, brush and shape commits. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static TL_stars.TL_starGiftCollection collection(int id) {
        TL_stars.TL_starGiftCollection c = new TL_stars.TL_starGiftCollection();
        c.collection_id = id;
        return c;
    }

    @Test
    public void deletingACollectionRemovesItAsksTheServerAndSelectsTheNextTab() throws Exception {
        ArrayList<Integer> deleted = new ArrayList<>();
        // The list is synchronized because both the handler and the test thread read or write it.
        MessagingServer.handle(TL_stars.deleteStarGiftCollection.class, (account, req) -> {
            synchronized (deleted) {
                deleted.add(req.collection_id);
            }
            return new TL_stars.StarsAmount();
        });
        rq0 page = new rq0(context);
        for (int id : new int[]{10, 20, 30, 40}) {
            // Collections 10, 20, 30 and 40 are added both as objects and as ids, so the two lists
            // start in step.
            page.e.collections.add(collection(id));
            page.e.collectionIds.add(id);
        }
        // A second argument of -1 leaves all four collections in place.
        new TaskRunnable(page, -1, collection(20), 3).run();
        assertEquals(4, page.e.collections.size());

        // With 1 and collection 20 the id list becomes 10, 30, 40, the position becomes 2, and one
        // refresh happens.
        new TaskRunnable(page, 1, collection(20), 3).run();
        assertEquals(Arrays.asList(10, 30, 40), page.e.collectionIds);
        assertEquals(2, page.h.getCurrentPosition());
        assertEquals(1, page.refreshes);

        // With 3 and collection 40 the position becomes 3.
        new TaskRunnable(page, 3, collection(40), 3).run();
        assertEquals(3, page.h.getCurrentPosition());

        // Collection 99 is not in the list; the refresh count still reaches 3, but no delete
        // request for 99 is expected.
        new TaskRunnable(page, 0, collection(99), 3).run();
        assertEquals(3, page.refreshes);
        for (int i = 0; i < 200; i++) {
            synchronized (deleted) {
                if (deleted.size() >= 2) break;
            }
            Thread.sleep(10);
        }
        // An extra 50 ms wait lets any third request arrive, so the exact list [20, 40] really
        // excludes it.
        Thread.sleep(50);
        synchronized (deleted) {
            assertEquals(Arrays.asList(20, 40), deleted);
        }
    }

    @Test
    public void starsHistoryPagesMergeUntilTheEnd() {
        StarsHistoryController history = new StarsHistoryController(0);
        // The loading flag for tab 1 is set as if a request were in flight, so the test can check
        // it is cleared.
        history.loading[1] = true;
        TL_stars.StarsStatus first = new TL_stars.StarsStatus();
        // With flags set to 1 the next offset "p2" is kept, the end is not reached, and the
        // balance of 50 is copied.
        first.flags = 1;
        first.next_offset = "p2";
        first.balance.amount = 50;
        first.history.add(new TL_stars.TL_starsTransaction());
        new TaskRunnable(history, 1, first, 7).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(history.loading[1]);
        assertTrue(history.hasItems[1]);
        assertFalse(history.endReached[1]);
        assertEquals("p2", history.nextOffsets[1]);
        assertEquals(50, history.balance.amount);

        TL_stars.StarsStatus last = new TL_stars.StarsStatus();
        // This response leaves flags at 0, so its offset is ignored, the end is marked reached,
        // and the offset is cleared to null. Since it adds no transactions, the tab still holds 1.
        last.next_offset = "ignored";
        new TaskRunnable(history, 1, last, 7).run();
        assertTrue(history.endReached[1]);
        assertNull(history.nextOffsets[1]);
        assertTrue(history.hasItems[1]);
        assertEquals(1, history.transactions[1].size());

        history.loading[2] = true;
        // A response that is not a StarsStatus clears loading and leaves tab 2 with no items.
        new TaskRunnable(history, 2, new TL_stars.StarsAmount(), 7).run();
        assertFalse(history.loading[2]);
        assertFalse(history.hasItems[2]);
    }

    @Test
    public void deletingASpanMovesTheCaretOnlyWhenItWasAfterIt() {
        InputFieldController field = new InputFieldController(new InputEditText(context));
        // The span covers "EMOJ" at indices 4 to 8 and the caret sits at 10. After the delete the
        // text is "abcdgh" and the caret moves to 6, which is 10 minus the 4 removed characters.
        j5_2 span = put(field, "abcdEMOJgh", 4, 8);
        new TaskRunnable(field, span, 10, 10).run();
        assertEquals("abcdgh", field.editText.getText().toString());
        assertEquals(6, field.editText.getSelectionStart());

        span = put(field, "abcdEMOJgh", 4, 8);
        // A caret at 2, before the span, stays at 2.
        new TaskRunnable(field, span, 2, 10).run();
        assertEquals("abcdgh", field.editText.getText().toString());
        assertEquals(2, field.editText.getSelectionStart());

        // A span that is not attached to the text leaves the text unchanged.
        new TaskRunnable(field, new j5_2(1), 3, 10).run();
        assertEquals("abcdgh", field.editText.getText().toString());
    }

    private static j5_2 put(InputFieldController field, String text, int start, int end) {
        j5_2 span = new j5_2(7);
        SpannableStringBuilder b = new SpannableStringBuilder(text);
        b.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.editText.setText(b);
        return span;
    }

    @Test
    public void albumLookupAnswersOnceWithTheMatchOrNull() {
        TL_stories.TL_albums albums = new TL_stories.TL_albums();
        TL_stories.TL_storyAlbum a = new TL_stories.TL_storyAlbum();
        a.album_id = 3;
        albums.albums.add(a);
        ArrayList<Object> answers = new ArrayList<>();
        // Each run answers once: album id 3 gives the matching album, id 4 gives null, and a
        // response that is not an album list gives null.
        new TaskRunnable(albums, 3, (app.callbacks2.AlbumCallback) answers::add, 12).run();
        new TaskRunnable(albums, 4, (app.callbacks2.AlbumCallback) answers::add, 12).run();
        new TaskRunnable(new TL_stars.StarsAmount(), 3, (app.callbacks2.AlbumCallback) answers::add, 12).run();
        assertEquals(3, answers.size());
        assertSame(a, answers.get(0));
        assertNull(answers.get(1));
        assertNull(answers.get(2));
    }

    @Test
    public void brushSwitchRecordsUndoEntryAndShapeCommitRunsOnce() {
        PaintView paint = new PaintView(context, null);
        ShapeBrush circle = new ShapeBrush(4);
        // Switching to ShapeBrush(4) with 7 leaves shapeBrushUsed false, makes it the current
        // brush, and records 7 as the first undo entry.
        new TaskRunnable(paint, 7, circle, 1).run();
        assertFalse(paint.shapeBrushUsed);
        assertSame(circle, paint.renderView.getCurrentBrush());
        assertEquals(7, paint.undoStack.entries[0][0]);
        assertTrue(paint.undoStack.modified);
        // Switching to ShapeBrush(1) sets shapeBrushUsed.
        new TaskRunnable(paint, 8, new ShapeBrush(1), 1).run();
        assertTrue(paint.shapeBrushUsed);

        ShapeEditor editor = new ShapeEditor();
        Runnable undo = () -> { };
        editor.pendingAction = undo;
        SelectionBounds bounds = new SelectionBounds(circle);
        // Kind 0 moves the pending action and the bounds into the committed fields and clears the
        // pending action.
        new TaskRunnable(editor, 4, bounds, 0).run();
        assertSame(undo, editor.committedAction);
        assertSame(bounds, editor.committedBounds);
        assertNull(editor.pendingAction);
        // A second commit finds no pending action, so committedAction becomes null; the edit is
        // committed only once.
        new TaskRunnable(editor, 4, bounds, 0).run();
        assertNull(editor.committedAction);
    }
}
