package app.cyrimex;

import org.telegram.messenger.AttachPhotoEntry;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.bridge2.EditorHost;
import app.clicks.MultiRoleLayout;
import org.telegram.messenger.ip;
import org.telegram.tgnet.TLRPC;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Cells.SelectionCell;

/**
 * The page editor: a column of block views, one per {@link PageBlockHolder} of {@link #blocks},
 * with its undo history, text selection helper and draft saver.
 */
public class PageEditorLayout extends LinearLayout {

    /** What the editor tells its screen. */
    public interface Delegate {
        void onContentChanged();

        void onUndoStateChanged(boolean canUndo, boolean canRedo);

        void showBlockMenu(BlockMenuDelegate menu, View anchor);

        void onEditTextFocused(EditText2 editText, boolean focused);
    }

    /** Builds the block views and keeps the screen's undo/redo state. */
    public final class Adapter {
        public boolean canUndo;
        public boolean canRedo;

        public void rebuild(boolean animated) {
            relayoutBlocks();
        }

        public void updateUndoState() {
            PageEditHistory history = editHistory;
            canUndo = history != null && (!history.undoStack.isEmpty() || history.pending);
            canRedo = history != null && !history.redoStack.isEmpty();
            if (delegate != null) {
                delegate.onUndoStateChanged(canUndo, canRedo);
            }
        }

        public void onContentChanged() {
            if (delegate != null) {
                delegate.onContentChanged();
            }
        }
    }

    /** Drag state of a block being moved. */
    public static final class TouchHelper {
        public PageBlockHolder draggedBlock;

        public void reset(boolean animated) {
            draggedBlock = null;
        }
    }

    public final ArrayList<PageBlockHolder> blocks = new ArrayList<>();
    public final ArrayList<UploadState> pendingUploads = new ArrayList<>();
    public final ActionBarHost resourcesProvider;
    public final int currentAccount;
    public final Adapter adapter = new Adapter();
    public final TouchHelper touchHelper = new TouchHelper();
    public final PageDraftSaver saver;
    public final PageInputView inputView;
    public PageActions actions;
    public Delegate delegate;
    public PageEditHistory editHistory;
    public PageBlockHolder photoTargetBlock;
    public boolean touchDown;
    public float touchX;
    public float touchY;
    public boolean editing = true;
    public EditText2 focusedEditText;

    public PageEditorLayout(Context context, int currentAccount, ActionBarHost resourcesProvider, PageActions actions) {
        super(context);
        setOrientation(VERTICAL);
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
        this.actions = actions;
        this.saver = new PageDraftSaver(this);
        this.inputView = new PageInputView(this, actions);
    }

    /** Shows the given blocks and starts the undo history with them as its first state. */
    public void setBlocks(ArrayList<TL_iv.PageBlock> pageBlocks) {
        blocks.clear();
        for (TL_iv.PageBlock block : pageBlocks) {
            blocks.add(new PageBlockHolder(block, 0, 0));
        }
        relayoutBlocks();
        editHistory = new PageEditHistory(new EditorHost(this));
        adapter.updateUndoState();
    }

    /** Leaving editing ends text input: the focused field loses focus and the keyboard hides. */
    public void setEditingActive(boolean active) {
        if (active) {
            return;
        }
        View focused = findFocus();
        if (focused != null) {
            AndroidUtilities.hideKeyboard(focused);
            focused.clearFocus();
        }
    }

    /** Whether the page's fields may be edited. */
    public boolean isEditingEnabled() {
        return editing;
    }

    /** The page's text selection helper. */
    public SelectionCell getTextSelectionHelper() {
        return inputView;
    }

    /** Remembers the field that has focus, for the page's paste and insert actions. */
    public static void setFocusedEditText(PageEditorLayout page, EditText2 editText) {
        page.focusedEditText = editText;
    }

    public boolean isEditing() {
        return editing;
    }

    /** Rebuilds the block views from {@link #blocks}. */
    public void relayoutBlocks() {
        removeAllViews();
        for (PageBlockHolder holder : blocks) {
            addView(createBlockView(holder), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View createBlockView(PageBlockHolder holder) {
        TL_iv.PageBlock block = holder.pageBlock;
        if (block instanceof TL_iv.pageBlockTable) {
            TableRowView row = new TableRowView(getContext(), resourcesProvider);
            row.setRow(holder, new TableRowCallback(this));
            return row;
        }
        if (block instanceof TL_iv.pageBlockButtonRow) {
            PageButtonRow row = new PageButtonRow(currentAccount, getContext(), resourcesProvider);
            cyrimex.PageEditorHost host = new cyrimex.PageEditorHost(this);
            row.block = holder;
            row.callback = host;
            row.callbackListener = host;
            row.rebuildButtons();
            return row;
        }
        if (PageTextBlockView.isText(block)) {
            PageTextBlockView view = new PageTextBlockView(getContext());
            view.bind(holder, new EditorTextBlockDelegate(this));
            return view;
        }
        BlockRowView row = block instanceof TL_iv.pageBlockAudio ? new AudioBlockView(getContext(), resourcesProvider)
                : block instanceof TL_iv.pageBlockDocument ? new DocumentBlockView(getContext(), resourcesProvider)
                : new BlockRowView(getContext(), resourcesProvider);
        row.block = holder;
        if (block.caption != null) {
            row.captionEditText.setText(PageTextUtils.getPlainText(block.caption.text));
        }
        return row;
    }

    /** The view showing {@code holder}, or null when it has none. */
    public View findBlockView(PageBlockHolder holder) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageBlockHolder bound = child instanceof BaseThemedView ? ((BaseThemedView) child).block
                    : child instanceof PageTextBlockView ? ((PageTextBlockView) child).getRow()
                    : child instanceof TableRowView ? ((TableRowView) child).getRow()
                    : child instanceof BlockRowView ? ((BlockRowView) child).getRow() : null;
            if (bound == holder) {
                return child;
            }
        }
        return null;
    }

    /** Text of a block changed: record it for undo and tell the screen. */
    public static void notifyTextChanged(PageEditorLayout editor) {
        if (editor.editHistory != null) {
            editor.editHistory.scheduleCommit();
        }
        editor.saver.Q(false);
        if (editor.delegate != null) {
            editor.delegate.onContentChanged();
        }
    }

    /** The table view around {@code editText}, or null. */
    public static TableRowView findTableRow(EditText editText) {
        ViewParent parent = editText.getParent();
        while (parent != null) {
            if (parent instanceof TableRowView) {
                return (TableRowView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** Whether the screen point (x, y) falls on {@code view}, which must be shown. */
    public static boolean isTouchInside(View view, float x, float y) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }

    /** Focuses the text of the block at {@code index}, the caret nearest to (x, y) inside its field. */
    public static void focusBlockAt(PageEditorLayout editor, int index, int x, int y) {
        if (index < 0 || index >= editor.blocks.size()) {
            return;
        }
        View view = editor.findBlockView(editor.blocks.get(index));
        if (!(view instanceof PageTextBlockView)) {
            return;
        }
        EditText2 field = ((PageTextBlockView) view).getEditText();
        field.requestFocus();
        android.text.Layout layout = field.getLayout();
        int offset = field.length();
        if (layout != null) {
            int line = layout.getLineForVertical(y - field.getTotalPaddingTop());
            offset = layout.getOffsetForHorizontal(line, x - field.getTotalPaddingLeft());
        }
        field.setSelection(Math.max(0, Math.min(offset, field.length())));
    }

    /** Adds a block after the focused one (at the end when none has focus) and records the step. */
    public void insertBlock(TL_iv.PageBlock block) {
        PageEditHistory.normalize(block);
        int index = blocks.size();
        View focused = findFocus();
        for (int i = 0; focused != null && i < blocks.size(); i++) {
            View view = findBlockView(blocks.get(i));
            if (view != null && MultiRoleLayout.isWithin(focused, view)) {
                index = i + 1;
                break;
            }
        }
        if (editHistory != null) {
            editHistory.flush();
        }
        blocks.add(index, new PageBlockHolder(block, 0, 0));
        adapter.rebuild(true);
        if (editHistory != null) {
            editHistory.commitNow();
        }
        adapter.onContentChanged();
    }

    /** Adds a photo block for a picked gallery photo; its file waits in pendingUploads to be uploaded. */
    public void insertPhoto(AttachPhotoEntry photo) {
        insertBlock(new TL_iv.pageBlockPhoto());
        for (PageBlockHolder holder : blocks) {
            if (holder.loadState == null && holder.pageBlock instanceof TL_iv.pageBlockPhoto && ((TL_iv.pageBlockPhoto) holder.pageBlock).photo_id == 0) {
                queuePhotoUpload(holder, photo);
            }
        }
    }

    /** Puts a picked gallery photo in place of the photo of holder's block; the new file waits in pendingUploads. */
    public void replacePhoto(PageBlockHolder holder, AttachPhotoEntry photo) {
        if (!(holder.pageBlock instanceof TL_iv.pageBlockPhoto)) {
            return;
        }
        if (editHistory != null) {
            editHistory.flush();
        }
        if (holder.loadState != null) {
            pendingUploads.remove(holder.loadState);
        }
        ((TL_iv.pageBlockPhoto) holder.pageBlock).photo_id = 0;
        queuePhotoUpload(holder, photo);
        adapter.rebuild(false);
        if (editHistory != null) {
            editHistory.commitNow();
        }
        adapter.onContentChanged();
    }

    private void queuePhotoUpload(PageBlockHolder holder, AttachPhotoEntry photo) {
        UploadState state = new UploadState();
        state.localPath = photo.path;
        holder.loadState = state;
        pendingUploads.add(state);
    }

    /** Adds the media of a picked message as a block: a file as a document block, a place as a map. */
    public void insertMedia(ip message) {
        TLRPC.MessageMedia media = message != null && message.messageOwner != null ? message.messageOwner.media : null;
        if (media instanceof TLRPC.TL_messageMediaDocument && ((TLRPC.TL_messageMediaDocument) media).document != null) {
            TL_iv.pageBlockDocument block = new TL_iv.pageBlockDocument();
            block.document_id = ((TLRPC.TL_messageMediaDocument) media).document.id;
            insertBlock(block);
        } else if (media != null && media.geo != null) {
            TL_iv.pageBlockMap map = new TL_iv.pageBlockMap();
            map.geo = media.geo;
            map.zoom = 15;
            map.w = 600;
            map.h = 400;
            insertBlock(map);
        }
    }

    /** Whether the block is shown by a view other than a text block. */
    public static boolean isNonTextBlock(PageBlockHolder holder) {
        return !PageTextBlockView.isText(holder.pageBlock);
    }

    /** Back pressed while editing: a shown text selection is closed first. */
    public boolean handleBack() {
        if (inputView.isInSelectionMode()) {
            inputView.f(true);
            return true;
        }
        return false;
    }

    /** Inserts text at the caret of the focused field. */
    public void insertText(CharSequence text) {
        View focused = findFocus();
        if (focused instanceof EditText) {
            EditText field = (EditText) focused;
            int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
            int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
            field.getText().replace(start, end, text);
        }
    }

    /** The text selection changed. */
    public void onInputChanged() {
        invalidate();
    }

    /** Ends the text selection. */
    public void dismissInput() {
        inputView.f(true);
    }

    /** Tells the screen of content changes and keeps the field being typed in. */
    public final class BlockList {
        public EditText2 activeInput;

        public void onContentChanged() {
            adapter.onContentChanged();
        }

        public void setActiveInput(EditText2 input, boolean focus) {
            activeInput = input;
            if (focus && input != null) {
                input.requestFocus();
            }
        }
    }

    public final BlockList blockList = new BlockList();
    public final ArrayList<EditText2> registeredInputs = new ArrayList<>();

    public boolean hasSelection() {
        return inputView.isInSelectionMode();
    }

    /** Moves the focus to the view of {@code block}. */
    public static void focusBlock(PageEditorLayout editor, PageBlockHolder block) {
        View view = editor.findBlockView(block);
        if (view != null) {
            view.requestFocus();
        }
    }

    /** Keeps {@code input} among the editor's fields, once. */
    public static void registerInput(PageEditorLayout editor, EditText2 input) {
        if (!editor.registeredInputs.contains(input)) {
            editor.registeredInputs.add(input);
        }
    }

    /** After a scroll the selection handles are redrawn where the text now is. */
    public static void handleScrollFinished(PageEditorLayout editor) {
        editor.onInputChanged();
    }
}
