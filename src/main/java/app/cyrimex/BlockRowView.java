package app.cyrimex;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A media or list block in the page editor: its content with a caption field under it. */
public class BlockRowView extends LinearLayout {
    public PageBlockHolder block;
    public final EditText2 captionEditText;

    public BlockRowView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        setOrientation(VERTICAL);
        captionEditText = new EditText2(context, resourcesProvider);
        addView(captionEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PageBlockHolder getRow() {
        return block;
    }

    public EditText2 getCaptionEditText() {
        return captionEditText;
    }
}
