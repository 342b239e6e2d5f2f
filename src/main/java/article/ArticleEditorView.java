package article;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.cyrimex.EditText2;
import app.cyrimex.PageBlockHolder;

import org.telegram.ui.Cells.SelectionCell;

/** The article editor: its blocks, the change recorder, the text selection and the focused field. */
public class ArticleEditorView extends FrameLayout {

    /** Rebuilds the block cells. */
    public static class Adapter {
        public int refreshes;

        public void refresh(boolean animated) {
            refreshes++;
        }
    }

    /** The text selection over the editor's fields. */
    public static class TextSelection extends SelectionCell {
        public EditText2 field;
        public int contentChanges;

        public void select(EditText2 field, boolean focus) {
            this.field = field;
        }

        public void onContentChanged() {
            contentChanges++;
        }
    }

    public final ArrayList<PageBlockHolder> blocks = new ArrayList<>();
    public final Adapter adapter = new Adapter();
    public final TextSelection textSelection = new TextSelection();
    public ChangeRecorder changeRecorder;
    public EditText2 activeField;
    public PageBlockHolder focusedBlock;
    public boolean editing = true;
    public int layouts;

    public ArticleEditorView(Context context) {
        super(context);
    }

    public void updateLayout() {
        layouts++;
        requestLayout();
    }

    public boolean isEditing() {
        return editing;
    }

    public SelectionCell getTextSelectionHelper() {
        return textSelection;
    }

    /** Inserts text at the caret of the active field. */
    public void insertText(String text) {
        if (activeField != null) {
            int start = Math.max(0, Math.min(activeField.getSelectionStart(), activeField.getSelectionEnd()));
            int end = Math.max(0, Math.max(activeField.getSelectionStart(), activeField.getSelectionEnd()));
            activeField.getText().replace(start, end, text);
        }
    }

    /** Makes field the one text goes into. */
    public static void attachText(ArticleEditorView editor, EditText2 field) {
        editor.activeField = field;
    }

    /** Removes the block as one recorded change. */
    public static void deleteBlock(ArticleEditorView editor, PageBlockHolder block) {
        if (editor.changeRecorder != null) {
            editor.changeRecorder.beginChange();
        }
        editor.blocks.remove(block);
        editor.updateLayout();
        editor.adapter.refresh(true);
        if (editor.changeRecorder != null) {
            editor.changeRecorder.endChange();
        }
    }

    /** Ends editing of the active field. */
    public static void commitEdit(ArticleEditorView editor) {
        editor.activeField = null;
        if (editor.changeRecorder != null) {
            editor.changeRecorder.recordContent();
        }
    }
}
