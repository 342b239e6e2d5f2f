/*
 * Tests pieces that link the editor to its views and helpers: table-cell editing and focus moves,
 * the input view's selection fields, the caption text provider, the delayed input-type change,
 * container taps outside any field, and caret placement helpers. setUp loads a paragraph abc, a
 * one-row table of two cells and a paragraph xyz, and keeps the first cell in cell. Both proxies
 * return null for every call.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_iv;

@RunWith(RobolectricTestRunner.class)
public class PageEditorGlueTest {

    private PageEditorLayout editor;
    private TL_iv.pageTableCell cell;

    @Before
    public void setUp() {
        PageActions actions = (PageActions) Proxy.newProxyInstance(PageActions.class.getClassLoader(),
                new Class<?>[] {PageActions.class}, (proxy, method, args) -> null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new PageEditorLayout(activity, 0, null, actions);
        editor.delegate = (PageEditorLayout.Delegate) Proxy.newProxyInstance(PageEditorLayout.Delegate.class.getClassLoader(),
                new Class<?>[] {PageEditorLayout.Delegate.class}, (proxy, method, args) -> null);
        activity.setContentView(editor);
        TL_iv.pageBlockParagraph first = new TL_iv.pageBlockParagraph();
        first.text = new TL_iv.textPlain("abc");
        TL_iv.pageBlockTable table = new TL_iv.pageBlockTable();
        TL_iv.pageTableRow row = new TL_iv.pageTableRow();
        cell = new TL_iv.pageTableCell();
        row.cells.add(cell);
        row.cells.add(new TL_iv.pageTableCell());
        table.rows.add(row);
        TL_iv.pageBlockParagraph last = new TL_iv.pageBlockParagraph();
        last.text = new TL_iv.textPlain("xyz");
        editor.setBlocks(new ArrayList<>(Arrays.asList(first, table, last)));
    }

    @Test
    public void typingInATableCellIsStoredAndUndoable() {
        TableRowView table = (TableRowView) editor.getChildAt(1);
        // findCell maps an EditText back to its cell view, which must hold the same pageTableCell
        // object placed in setUp.
        TableCellView cellView = table.findCell(table.cellViews.get(0).editText);
        assertSame(cell, cellView.tableCell);
        // Text set on the field is written into that cell at once and is readable both through
        // PageTextFormatter.cellText and through a TableCellInfo that wraps the cell.
        cellView.editText.setText("42");
        assertEquals("42", PageTextFormatter.cellText(cell).toString());
        assertEquals("42", new TableCellInfo(null, 0, 0, 0, cell).getText().toString());
        // After the 800 ms pause, the cell edit is stored as one undo step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(1, editor.editHistory.undoStack.size());
        assertEquals(1, table.indexOfCell(table.cellViews.get(1).tableCell));

        // Moving forward from the first cell focuses the second and reports its field to
        // editor.focusedEditText; from the last cell of the only row the move returns false.
        assertTrue(table.moveFocus(cellView, true));
        assertTrue(table.cellViews.get(1).editText.isFocused());
        assertSame(table.cellViews.get(1).editText, editor.focusedEditText);
        assertFalse(table.moveFocus(table.cellViews.get(1), true));

        editor.editHistory.undo();
        // Undo rebuilds the table block, so the restored cell is read from editor.blocks, and it
        // is empty again.
        TL_iv.pageBlockTable restored = (TL_iv.pageBlockTable) editor.blocks.get(1).pageBlock;
        assertEquals("", PageTextFormatter.cellText(restored.rows.get(0).cells.get(0)).toString());
    }

    @Test
    public void selectionCanGrowUntilItCoversEveryBlock() {
        PageInputView input = editor.inputView;
        assertTrue(input.j());
        // s0, t0 and u0 are set by hand, and only u0 changes between the two checks. j() turns
        // false once u0 equals 3, which is both the last argument to requestSelection and the
        // number of blocks.
        input.requestSelection(editor, 0, 0, 3);
        input.s0 = 2;
        input.t0 = 1;
        input.u0 = 2;
        assertTrue(input.j());
        input.u0 = 3;
        assertFalse(input.j());

        input.selectedText = "copied";
        PageTextBlockView last = (PageTextBlockView) editor.getChildAt(2);
        last.getEditText().requestFocus();
        last.getEditText().setSelection(3);
        // With selectedText set and the caret at the end of xyz, D() is expected to append the
        // text there and leave selection mode.
        input.D();
        assertEquals("xyzcopied", last.getEditText().getText().toString());
        assertFalse(input.isInSelectionMode());
    }

    @Test
    public void captionProviderReadsTheCurrentCaption() {
        PageTextLayoutSource source = new PageTextLayoutSource();
        source.parent = new BaseThemedView(editor.getContext());
        // The provider reads the parent's block on each getText call. It yields empty text before
        // a holder is set, then the caption of the holder set afterwards, without being created
        // anew.
        PageTextProvider provider = new PageTextProvider(source, null, 5, 6);
        assertEquals("", provider.getText().toString());
        TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
        block.caption = new TL_iv.PageCaption();
        block.caption.text = new TL_iv.textPlain("cap");
        source.parent.block = new PageBlockHolder(block, 0, 0);
        assertEquals("cap", provider.getText().toString());
    }

    @Test
    public void inputTypeWaitsForTypingToPauseAndTapsOutsideFieldsFocusTheBlock() {
        PageTextBlockView first = (PageTextBlockView) editor.getChildAt(0);
        EditText2 field = first.getEditText();
        field.requestFocus();
        field.pendingInputType = android.text.InputType.TYPE_CLASS_NUMBER;
        field.lastInputTime = android.os.SystemClock.uptimeMillis();
        // Typing was just seen, so running the task at once leaves the type pending. A task
        // reached by idling 500 ms applies the type and sets pending back to -1.
        new DelayedInputRunnable(field, 0).run();
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, field.pendingInputType);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(-1, field.pendingInputType);
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, field.getInputType());

        // A second editor with null actions, wrapped in a PageEditorContainer; queued tasks are
        // run before the tap.
        PageEditorContainer container = new PageEditorContainer(editor.getContext(), new PageEditorLayout(editor.getContext(), 0, null, null));
        PageEditorLayout other = container.editorLayout;
        TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
        block.text = new TL_iv.textPlain("hello");
        other.setBlocks(new ArrayList<>(Arrays.asList(block)));
        ((Activity) editor.getContext()).setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        // A touch at (-100, -100) lies outside any field and is expected to focus the only block's
        // field with the caret at 0.
        new EditorTouchRunnable(container, -100, -100, 0, 0, 0).run();
        assertTrue(((PageTextBlockView) other.getChildAt(0)).getEditText().isFocused());
        assertEquals(0, ((PageTextBlockView) other.getChildAt(0)).getEditText().getSelectionStart());
        // This call is only checked to finish without an exception.
        new EditorTouchRunnable(container, -100, -100, -1, 0, 0).run();
    }

    @Test
    public void caretHelpersClampToTheText() {
        PageTextBlockView first = (PageTextBlockView) editor.getChildAt(0);
        // Offsets outside the text are clamped: 12 becomes 3 for abc, -1 becomes 0, and an x of
        // 10000 puts the caret at the end, position 3.
        new SelectionRestorer(editor, editor.blocks.get(0), 12, 2).run();
        assertTrue(first.getEditText().isFocused());
        assertEquals(3, first.getEditText().getSelectionStart());
        new SelectionRestorer(editor, editor.blocks.get(0), -1, 2).run();
        assertEquals(0, first.getEditText().getSelectionStart());
        new CaretPlacer(first, 10_000f, 0).run();
        assertEquals(3, first.getEditText().getSelectionStart());
    }
}
