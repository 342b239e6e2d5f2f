/*
 * Checks the editor's undo history on a paragraph "Hello", a one-cell table and an empty button
 * row. The history keeps EditorSnapshot objects, each an array of BlockSnapshot entries plus a
 * SelectionRange, in undoStack and redoStack, and current holds the latest. Typing is committed
 * only after a quiet pause, which tests reach by idling the Robolectric main looper. commitNow,
 * flush and structural edits such as insertBlock commit at once. undo and redo rebuild the blocks
 * and their views from a snapshot.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Proxy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

@RunWith(RobolectricTestRunner.class)
public class PageEditHistoryTest {

    private PageEditorLayout editor;

    private static TL_iv.pageBlockParagraph paragraph(String text) {
        TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
        block.text = new TL_iv.textPlain(text);
        return block;
    }

    private int contentChanges;

    @Before
    public void setUp() {
        PageActions actions = (PageActions) Proxy.newProxyInstance(PageActions.class.getClassLoader(),
                new Class<?>[] {PageActions.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onContentChanged")) {
                        contentChanges++;
                    }
                    // Boolean methods get false, since a proxy may not return null for a primitive
                    // type.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new PageEditorLayout(activity, 0, null, actions);
        activity.setContentView(editor);
        TL_iv.pageBlockTable table = new TL_iv.pageBlockTable();
        TL_iv.pageTableRow row = new TL_iv.pageTableRow();
        row.cells.add(new TL_iv.pageTableCell());
        table.rows.add(row);
        TL_iv.pageBlockButtonRow buttons = new TL_iv.pageBlockButtonRow();
        // Three kinds of block, so that a text edit can be checked for leaving the table and
        // button-row snapshots untouched.
        editor.setBlocks(new ArrayList<>(Arrays.asList(paragraph("Hello"), table, buttons)));
    }

    private PageTextBlockView firstTextView() {
        return (PageTextBlockView) editor.getChildAt(0);
    }

    /**
     * Reads the block model rather than the EditText, so assertions see what edits wrote back into
     * the block.
     */
    private static String text(PageBlockHolder holder) {
        return PageTextUtils.getPlainText(holder.pageBlock.text).toString();
    }

    /**
     * Runs main-looper tasks that fall due within ms of fake time; this is how pending commits are
     * made to fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void typingThenUndoAndRedoRestoresTheBlocks() {
        // The append reaches the block model and enables undo at once, but the step itself is
        // stored only after 800 ms have passed.
        firstTextView().getEditText().append(" world");
        assertEquals("Hello world", text(editor.blocks.get(0)));
        assertTrue(editor.adapter.canUndo);
        idle(800);
        assertEquals(1, editor.editHistory.undoStack.size());

        editor.editHistory.undo();
        assertEquals("Hello", text(editor.blocks.get(0)));
        // Undo rewrites both the model and the field shown on screen, and leaves the table at
        // index 1.
        assertEquals("Hello", firstTextView().getEditText().getText().toString());
        assertTrue(editor.blocks.get(1).pageBlock instanceof TL_iv.pageBlockTable);
        assertTrue(editor.adapter.canRedo);

        editor.editHistory.redo();
        assertEquals("Hello world", text(editor.blocks.get(0)));
        assertFalse(editor.adapter.canRedo);
        // The restore itself records nothing.
        idle(1000);
        assertEquals(1, editor.editHistory.undoStack.size());
    }

    @Test
    public void editsWithin800msMakeOneStepAndUnchangedBlocksAreReused() {
        EditorSnapshot before = editor.editHistory.current;
        EditText2 field = firstTextView().getEditText();
        field.append("a");
        // With edits at 0 ms and 500 ms, nothing is stored at 1000 ms, which is 500 ms after the
        // second edit. At 1300 ms, 800 ms after it, one step holds both edits, so each edit
        // restarts the wait.
        idle(500);
        field.append("b");
        idle(500);
        assertEquals(0, editor.editHistory.undoStack.size());
        idle(300);
        assertEquals(1, editor.editHistory.undoStack.size());
        EditorSnapshot after = editor.editHistory.current;
        // Only the edited paragraph gets a new BlockSnapshot; the table and the button row keep
        // the same objects, shared between the two steps.
        assertNotSame(before.blocks[0], after.blocks[0]);
        assertSame(before.blocks[1], after.blocks[1]);
        assertSame(before.blocks[2], after.blocks[2]);
    }

    @Test
    public void noChangeAddsNoStepAndNewEditClearsRedo() {
        // A commit with nothing changed since the last snapshot adds no step.
        editor.editHistory.commitNow();
        assertEquals(0, editor.editHistory.undoStack.size());

        editor.blocks.get(0).pageBlock.text = new TL_iv.textPlain("one");
        editor.editHistory.commitNow();
        editor.editHistory.undo();
        assertEquals(1, editor.editHistory.redoStack.size());
        // A fresh step after an undo drops the pending redo entry.
        editor.blocks.get(0).pageBlock.text = new TL_iv.textPlain("two");
        editor.editHistory.commitNow();
        assertTrue(editor.editHistory.redoStack.isEmpty());
    }

    @Test
    public void typingThenInsertingABlockMakesTwoSteps() {
        firstTextView().getEditText().append(" world");
        editor.insertBlock(paragraph("New"));
        assertEquals(2, editor.editHistory.undoStack.size());

        editor.editHistory.undo();
        assertEquals(3, editor.blocks.size());
        assertEquals("Hello world", text(editor.blocks.get(0)));
    }

    @Test
    public void keepsAtMost150Steps() {
        // Ten commits past the cap, each with new text, still leave exactly 150 steps.
        for (int i = 0; i < 160; i++) {
            editor.blocks.get(0).pageBlock.text = new TL_iv.textPlain("v" + i);
            editor.editHistory.commitNow();
        }
        assertEquals(150, editor.editHistory.undoStack.size());
    }

    @Test
    public void selectionMovesFlushOnlyPast16() {
        editor.blocks.get(0).pageBlock.text = new TL_iv.textPlain("x");
        editor.editHistory.scheduleCommit();
        // With a commit pending and the first argument at 3, a second argument of 16 keeps it
        // pending, while 17 stores it.
        editor.editHistory.onBoundsChanged(3, 16);
        assertEquals(0, editor.editHistory.undoStack.size());
        editor.editHistory.onBoundsChanged(3, 17);
        assertEquals(1, editor.editHistory.undoStack.size());
    }

    @Test
    public void unreadableBlockIsRestoredAsEmptyParagraph() {
        BlockSnapshot good = editor.editHistory.current.blocks[0];
        // A hand-built snapshot with id 99 and a four-byte payload is expected to come back as an
        // empty paragraph that keeps id 99, and the applying flag must be false again afterwards.
        BlockSnapshot bad = new BlockSnapshot(99, new byte[] {1, 2, 3, 4}, 0, 0, false, false, false, null, null, new ArrayList());
        editor.editHistory.applySnapshot(new EditorSnapshot(new BlockSnapshot[] {good, bad}, SelectionRange.NONE));
        assertEquals(2, editor.blocks.size());
        assertTrue(editor.blocks.get(1).pageBlock instanceof TL_iv.pageBlockParagraph);
        assertTrue(editor.blocks.get(1).pageBlock.text instanceof TL_iv.textEmpty);
        assertEquals(99, editor.blocks.get(1).id);
        assertFalse(editor.editHistory.applying);
    }

    @Test
    public void undoPutsTheCaretBackInTheEditedBlock() {
        EditText2 field = firstTextView().getEditText();
        field.requestFocus();
        field.setSelection(2);
        // reset comes after the caret is placed at 2, so the state that undo returns to carries
        // that caret.
        editor.editHistory.reset();
        field.append("!");
        editor.editHistory.flush();
        editor.editHistory.undo();
        // Runs the tasks already queued on the main looper before focus and caret are checked on
        // the rebuilt field.
        idle(0);
        EditText2 restored = firstTextView().getEditText();
        assertTrue(restored.isFocused());
        assertEquals(2, restored.getSelectionStart());
    }

    @Test
    public void buttonEditorAddsEditsAndRemovesLinkButtons() {
        PageBlockHolder row = editor.blocks.get(2);
        TL_keyboard.TL_inlineButtonTypeUrl url = new TL_keyboard.TL_inlineButtonTypeUrl();
        url.url = "https://example.com";
        // Index -1 adds a button, which gets a style and one undo step; index 0 edits the first
        // button in place.
        new PageButtonEditor(editor, row, -1).saveButton("Open", url);
        TL_iv.pageBlockButtonRow buttons = (TL_iv.pageBlockButtonRow) row.pageBlock;
        assertEquals(1, buttons.buttons.size());
        assertTrue(buttons.buttons.get(0).style != null);
        assertEquals(1, editor.editHistory.undoStack.size());

        new PageButtonEditor(editor, row, 0).saveButton("Visit", url);
        assertEquals("Visit", PageTextUtils.getPlainText(buttons.buttons.get(0).text).toString());

        // An empty label and a disabled type are both expected to add nothing.
        new PageButtonEditor(editor, row, -1).saveButton("", url);
        new PageButtonEditor(editor, row, -1).saveButton("Off", new TL_keyboard.TL_inlineButtonTypeDisabled());
        assertEquals(1, buttons.buttons.size());
        for (int i = 0; i < 10; i++) {
            new PageButtonEditor(editor, row, -1).saveButton("b" + i, url);
        }
        assertEquals(8, buttons.buttons.size());
        // Nine notices: Open and Visit, then seven of the ten adds, because the row stops at eight
        // buttons and the empty and disabled saves sent none.
        assertEquals(9, contentChanges);

        new PageButtonEditor(editor, row, 0).removeButton();
        assertEquals(7, buttons.buttons.size());
        editor.editHistory.undo();
        // Read through editor.blocks again, because undo restores the row from its snapshot.
        assertEquals(8, ((TL_iv.pageBlockButtonRow) editor.blocks.get(2).pageBlock).buttons.size());
    }
}
