package app.cyrimex;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBarHost;

/** The title cell of a details block in the page editor. */
public class PageEditorCell extends FrameLayout {

    /** How the cell is shown. */
    public static final class Settings {
        public boolean highlighted;
    }

    public PageBlockHolder block;
    public EditorCellDelegate host;
    public final Settings settings = new Settings();
    /** Set while the code itself moves the caret, so the selection change is not taken as the user's. */
    public boolean ignoreSelectionChange;
    public final EditText2 editText;

    public PageEditorCell(Context context, ActionBarHost resourcesProvider) {
        super(context);
        editText = new EditText2(context, resourcesProvider);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText2 getEditText() {
        return editText;
    }
}
