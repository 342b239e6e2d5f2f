/*
 * Keeps undo and redo history for the page editor as whole-page snapshots of serialized blocks
 * plus the focused selection. Edits call scheduleCommit or commitNow. commitIfChanged then
 * captures a snapshot and, only when some block differs, pushes the previous one onto undoStack
 * and clears redoStack. undo and redo first flush any pending commit, then move current between
 * the two deques and rebuild the editor through applySnapshot. While applySnapshot runs, the
 * applying flag makes every commit path ignore the edits that the rebuild causes. captureSnapshot
 * reuses unchanged block snapshots by id, so comparisons can rely on object identity.
 */
package app.cyrimex;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.bridge2.EditorHost;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import t2.ScrollToRunnable;

/**
 * Undo/redo state store for the page editor.
 * <p>
 * Each snapshot holds the serialized blocks together with the focused selection.
 * A BlockSnapshot whose block and state are unchanged is reused between
 * snapshots.
 * <p>
 * History commit policy:
 * <ul>
 * <li>commitNow(): immediate commit.</li>
 * <li>scheduleCommit(): 800ms debounce; flush() runs a pending commit at once.</li>
 * <li>A capture identical to the current snapshot produces no new history entry.</li>
 * </ul>
 */
public final class PageEditHistory {
    /**
     * Largest number of entries kept in undoStack; commitIfChanged drops the oldest beyond this,
     * so the 151st push discards the first entry.
     */
    private static final int MAX_DEPTH = 150;
    /**
     * Each scheduleCommit call restarts this delay, so edits arriving less than 800 ms apart
     * produce a single history entry.
     */
    private static final long DEBOUNCE_MS = 800;

    public final EditorHost host;
    /**
     * Older states, newest at the tail. current is held apart from both deques.
     */
    public final ArrayDeque<EditorSnapshot> undoStack = new ArrayDeque<>();
    public final ArrayDeque<EditorSnapshot> redoStack = new ArrayDeque<>();
    /**
     * The state the editor shows now; the next capture also takes its reusable BlockSnapshot
     * objects from it.
     */
    public EditorSnapshot current;
    /**
     * True only while applySnapshot rebuilds the blocks, so change callbacks fired by that rebuild
     * record no history.
     */
    public boolean applying;
    /**
     * Set when an edit awaits commit. commitIfChanged does nothing unless it is true, so a flush
     * with no prior edit is a no-op.
     */
    public boolean pending;
    /**
     * Posted by scheduleCommit after the debounce delay; each commit path cancels it first so a
     * stale run cannot fire later.
     */
    public final Runnable commitRunnable = new Runnable() {
        public void run() {
            commitIfChanged();
        }
    };

    public PageEditHistory(EditorHost host) {
        this.host = host;
        // The starting state becomes current with no undo entry. current is still null here, so no
        // block snapshot is reused.
        this.current = captureSnapshot();
    }

    /**
     * Fills missing text, caption and list fields of a block and its nested
     * blocks so that it can be serialized.
     */
    public static void normalize(TL_iv.PageBlock block) {
        if (block == null) {
            return;
        }
        // Fields shared by all block types are filled first. The type-specific fields follow in
        // two independent if-chains, so a block can match one branch of each.
        if (block.text == null) {
            block.text = new TL_iv.textEmpty();
        }
        if (block.caption == null) {
            TL_iv.PageCaption caption = new TL_iv.PageCaption();
            caption.text = new TL_iv.textEmpty();
            caption.credit = new TL_iv.textEmpty();
            block.caption = caption;
        }
        if (block instanceof TL_iv.pageBlockBlockquote) {
            TL_iv.pageBlockBlockquote blockquote = (TL_iv.pageBlockBlockquote) block;
            if (blockquote.caption == null) {
                blockquote.caption = new TL_iv.textEmpty();
            }
        } else if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
            TL_iv.pageBlockBlockquoteBlocks quote = (TL_iv.pageBlockBlockquoteBlocks) block;
            if (quote.blocks == null) {
                quote.blocks = new ArrayList<>();
            }
            ArrayList<TL_iv.PageBlock> children = quote.blocks;
            int size = children.size();
            for (int i = 0; i < size; i++) {
                // Recursion covers nested quote blocks; null children return at the first check.
                normalize(children.get(i));
            }
            if (quote.caption == null) {
                quote.caption = new TL_iv.textEmpty();
            }
        } else if (block instanceof TL_iv.pageBlockPullquote) {
            TL_iv.pageBlockPullquote pullquote = (TL_iv.pageBlockPullquote) block;
            if (pullquote.caption == null) {
                pullquote.caption = new TL_iv.textEmpty();
            }
        }
        // This chain is evaluated separately from the quote chain above.
        if (block instanceof TL_iv.pageBlockPreformatted) {
            TL_iv.pageBlockPreformatted preformatted = (TL_iv.pageBlockPreformatted) block;
            if (preformatted.language == null) {
                preformatted.language = "";
            }
        } else if (block instanceof TL_iv.pageBlockMath) {
            TL_iv.pageBlockMath math = (TL_iv.pageBlockMath) block;
            if (math.source == null) {
                math.source = "";
            }
        } else if (block instanceof TL_iv.pageBlockMap) {
            TL_iv.pageBlockMap map = (TL_iv.pageBlockMap) block;
            if (map.geo == null) {
                map.geo = new TLRPC.TL_geoPointEmpty();
            }
        } else if (block instanceof TL_iv.pageBlockTable) {
            TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) block;
            if (table.title == null) {
                table.title = new TL_iv.textEmpty();
            }
            if (table.rows == null) {
                table.rows = new ArrayList<>();
            }
            ArrayList<TL_iv.pageTableRow> rows = table.rows;
            int size = rows.size();
            for (int i = 0; i < size; i++) {
                TL_iv.pageTableRow row = rows.get(i);
                // Null rows and null cells are skipped, not replaced, so they remain in the lists.
                if (row == null) {
                    continue;
                }
                if (row.cells == null) {
                    row.cells = new ArrayList<>();
                }
                ArrayList<TL_iv.pageTableCell> cells = row.cells;
                int cellCount = cells.size();
                for (int j = 0; j < cellCount; j++) {
                    TL_iv.pageTableCell cell = cells.get(j);
                    if (cell != null && cell.text == null) {
                        cell.text = new TL_iv.textEmpty();
                    }
                }
            }
        } else if (block instanceof TL_iv.pageBlockButtonRow) {
            TL_iv.pageBlockButtonRow row = (TL_iv.pageBlockButtonRow) block;
            if (row.buttons == null) {
                row.buttons = new ArrayList<>();
            }
            ArrayList<TL_keyboard.PageButton> buttons = row.buttons;
            int size = buttons.size();
            for (int i = 0; i < size; i++) {
                TL_keyboard.PageButton button = buttons.get(i);
                if (button != null && button.text == null) {
                    button.text = new TL_iv.textEmpty();
                }
            }
        } else if (block instanceof TL_iv.pageBlockCollage) {
            TL_iv.pageBlockCollage collage = (TL_iv.pageBlockCollage) block;
            if (collage.items == null) {
                collage.items = new ArrayList<>();
            }
            ArrayList<TL_iv.PageBlock> items = collage.items;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                normalize(items.get(i));
            }
        } else if (block instanceof TL_iv.pageBlockSlideshow) {
            TL_iv.pageBlockSlideshow slideshow = (TL_iv.pageBlockSlideshow) block;
            if (slideshow.items == null) {
                slideshow.items = new ArrayList<>();
            }
            ArrayList<TL_iv.PageBlock> items = slideshow.items;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                normalize(items.get(i));
            }
        }
    }

    /**
     * Runs the pending commit at once unless applying a snapshot or both
     * values are at most 16.
     */
    public final void onBoundsChanged(int before, int after) {
        if (applying) {
            return;
        }
        // When both values stay at or below 16, the change is left to the debounce. For example,
        // 10 to 20 flushes, while 4 to 12 does not.
        if (before <= 16 && after <= 16) {
            return;
        }
        flush();
    }

    /**
     * Commits with an 800ms debounce; each call restarts the delay.
     */
    public final void scheduleCommit() {
        if (applying) {
            return;
        }
        // pending is set before the timer restarts, so a flush during the delay still commits.
        pending = true;
        // Cancelling and then reposting restarts the 800 ms window instead of queuing a second
        // run.
        AndroidUtilities.cancelRunOnUIThread(commitRunnable);
        AndroidUtilities.runOnUIThread(commitRunnable, DEBOUNCE_MS);
        ((PageEditorLayout) host.view).adapter.updateUndoState();
    }

    /**
     * Commits immediately, cancelling a scheduled commit first.
     */
    public final void commitNow() {
        if (applying) {
            return;
        }
        // Cancelling first keeps a scheduled run from firing after this commit. pending is forced
        // to true so the capture happens even without a prior scheduleCommit.
        AndroidUtilities.cancelRunOnUIThread(commitRunnable);
        pending = true;
        commitIfChanged();
    }

    /**
     * Executes the pending commit immediately if present.
     */
    public final void flush() {
        AndroidUtilities.cancelRunOnUIThread(commitRunnable);
        commitIfChanged();
    }

    public final void undo() {
        // Flushing first turns unsaved edits into their own entry, so undo steps back over them
        // instead of discarding them.
        flush();
        if (undoStack.isEmpty()) {
            return;
        }
        redoStack.addLast(current);
        current = undoStack.removeLast();
        applySnapshot(current);
    }

    public final void redo() {
        // A pending commit is written first; it may add an undo state and clear redo.
        flush();
        // If the flush above committed, redoStack has just been cleared and redo returns here.
        if (redoStack.isEmpty()) {
            return;
        }
        undoStack.addLast(current);
        current = redoStack.removeLast();
        applySnapshot(current);
    }

    /** Discards history and sets the current state as the baseline. */
    public final void reset() {
        // Cancelling the timer and clearing pending mean no earlier edit is committed after the
        // reset. The new capture becomes current with nothing to undo back to.
        AndroidUtilities.cancelRunOnUIThread(commitRunnable);
        undoStack.clear();
        redoStack.clear();
        current = captureSnapshot();
        pending = false;
        ((PageEditorLayout) host.view).adapter.updateUndoState();
    }

    public final void commitIfChanged() {
        AndroidUtilities.cancelRunOnUIThread(commitRunnable);
        if (!pending || applying) {
            return;
        }
        // pending is cleared before the comparison, so a capture with no changes still uses up the
        // pending edit.
        pending = false;
        EditorSnapshot snap = captureSnapshot();
        // Only the blocks are compared. A capture that differs only in selection adds no entry and
        // is discarded, so current keeps its older selection.
        if (current != null && sameBlocks(current.blocks, snap.blocks)) {
            return; // nothing changed — no new history entry
        }
        undoStack.addLast(current);
        // Trims from the head, where the oldest states sit.
        while (undoStack.size() > MAX_DEPTH) {
            undoStack.removeFirst();
        }
        // A new entry makes the redo states unreachable, so they are dropped.
        redoStack.clear();
        current = snap;
        ((PageEditorLayout) host.view).adapter.updateUndoState();
    }

    /**
     * Compares by reference. This is enough because captureSnapshot reuses the old BlockSnapshot
     * object for each unchanged block and creates a new object for each changed one.
     */
    private static boolean sameBlocks(BlockSnapshot[] first, BlockSnapshot[] second) {
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    public final EditorSnapshot captureSnapshot() {
        ArrayList<PageBlockHolder> blocks = ((PageEditorLayout) host.view).blocks;
        // Maps holder ids to current's block snapshots so that matching entries can be reused.
        HashMap<Long, BlockSnapshot> previous = new HashMap<>();
        if (current != null) {
            for (BlockSnapshot snap : current.blocks) {
                previous.put(snap.id, snap);
            }
        }
        BlockSnapshot[] result = new BlockSnapshot[blocks.size()];
        for (int i = 0; i < blocks.size(); i++) {
            PageBlockHolder holder = blocks.get(i);
            TL_iv.PageBlock block = holder.pageBlock;
            ArrayList pending = holder.pending;
            // normalize changes the live block in place before it is serialized.
            normalize(block);
            int size = block.getObjectSize();
            SerializedData data = new SerializedData(size);
            block.serializeToStream(data);
            byte[] bytes = data.toByteArray();
            data.cleanup();
            // Reuse needs every field to match: sizes, flags and load state by value, items
            // element by element by identity, pending by equals, and the serialized bytes by
            // content.
            BlockSnapshot old = previous.get(holder.id);
            if (old != null
                    && old.width == holder.width
                    && old.height == holder.height
                    && old.expanded == holder.expanded
                    && old.selected == holder.selected
                    && old.hasDocument == holder.hasDocument
                    && old.loadState == holder.loadState
                    && sameItems(old.items, holder.items)
                    && old.pending.equals(pending)
                    && Arrays.equals(old.data, bytes)) {
                result[i] = old;
            } else {
                // The lists are copied, so later changes to the holder's lists leave this snapshot
                // unchanged.
                result[i] = new BlockSnapshot(holder.id, bytes, holder.width, holder.height, holder.expanded,
                        holder.selected, holder.hasDocument, holder.loadState,
                        holder.items != null ? new ArrayList<>(holder.items) : null,
                        new ArrayList<>(pending));
            }
        }
        // The selection is read again on every capture, and it plays no part in reuse or
        // comparison.
        return new EditorSnapshot(result, selectedRange());
    }

    /**
     * Two identical list references, including two nulls, count as equal; a single null does not.
     * Otherwise elements are compared by identity.
     */
    private static boolean sameItems(ArrayList first, ArrayList second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (first.get(i) != second.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the focused editor to a row id and an index. Table rows are tried first, then an
     * enclosing BlockRowView, then an enclosing PageTextBlockView; focus outside an EditText2
     * gives NONE.
     */
    private SelectionRange selectedRange() {
        View focused = ((PageEditorLayout) host.view).findFocus();
        if (!(focused instanceof EditText2)) {
            return SelectionRange.NONE;
        }
        EditText2 editor = (EditText2) focused;
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();
        TableRowView row = PageEditorLayout.findTableRow(editor);
        if (row != null && row.getRow() != null) {
            // A table title is recorded with index 0; a cell uses its index in the row, or -1 when
            // findCell returns null.
            if (focused == row.getTitleEditText()) {
                return new SelectionRange(0, start, end, row.getRow().id);
            }
            TableCellView cell = row.findCell(editor);
            int index = cell != null ? row.indexOfCell(cell.tableCell) : -1;
            return new SelectionRange(index, start, end, row.getRow().id);
        }
        BlockRowView blockRow = null;
        // The focused view itself is checked before its parents are walked.
        if (focused instanceof BlockRowView) {
            blockRow = (BlockRowView) focused;
        } else {
            ViewParent parent = focused.getParent();
            while (parent != null) {
                if (parent instanceof BlockRowView) {
                    blockRow = (BlockRowView) parent;
                    break;
                }
                parent = parent.getParent();
            }
        }
        if (blockRow != null && blockRow.getRow() != null) {
            return new SelectionRange(-1, start, end, blockRow.getRow().id);
        }
        View view = focused;
        // Stops at the first PageTextBlockView ancestor, or when a parent is not a View.
        while (view != null && !(view instanceof PageTextBlockView)) {
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        if (view instanceof PageTextBlockView && ((PageTextBlockView) view).getRow() != null) {
            return new SelectionRange(-1, start, end, ((PageTextBlockView) view).getRow().id);
        }
        return SelectionRange.NONE;
    }

    public final void applySnapshot(EditorSnapshot snapshot) {
        // pending is dropped and applying is set before any change, so edits caused by the rebuild
        // are neither committed now nor later.
        pending = false;
        applying = true;
        ArrayList<PageBlockHolder> blocks = new ArrayList<>(snapshot.blocks.length);
        for (BlockSnapshot snap : snapshot.blocks) {
            byte[] bytes = snap.data;
            ArrayList items = snap.items;
            TL_iv.PageBlock block;
            try {
                SerializedData data = new SerializedData(bytes);
                // The leading int32 is read and passed to TLdeserialize to select the block type.
                block = TL_iv.PageBlock.TLdeserialize(data, data.readInt32(true), true);
                data.cleanup();
            } catch (Throwable e) {
                FileLog.e(e);
                block = null;
            }
            if (block == null) {
                // Unreadable snapshot — substitute an empty paragraph.
                block = new TL_iv.pageBlockParagraph();
                block.text = new TL_iv.textEmpty();
            }
            // Holders keep the snapshot's id, so the next capture can reuse these same snapshots.
            PageBlockHolder holder = new PageBlockHolder(block, snap.width, snap.height, snap.id);
            holder.expanded = snap.expanded;
            holder.selected = snap.selected;
            holder.hasDocument = snap.hasDocument;
            holder.loadState = snap.loadState;
            // The copies keep the stored snapshot unchanged when the restored holder is edited.
            holder.items = items != null ? new ArrayList<>(items) : null;
            holder.pending.addAll(snap.pending);
            blocks.add(holder);
        }
        SelectionRange range = snapshot.selection;
        PageEditorLayout page = (PageEditorLayout) host.view;
        page.inputView.f(false);
        // Every block is rebuilt before the live list is replaced in place.
        page.blocks.clear();
        page.blocks.addAll(blocks);
        page.relayoutBlocks();
        page.touchHelper.reset(false);
        // The scroll to the saved selection is posted so that it runs after relayout. It is
        // skipped when the row id is negative.
        if (range.rowId >= 0L) {
            page.post(new ScrollToRunnable(12, page, range));
        }
        page.adapter.onContentChanged();
        // applying is cleared only after onContentChanged, so callbacks from that call record no
        // history.
        applying = false;
        ((PageEditorLayout) host.view).adapter.updateUndoState();
    }

}
