package widgets;

import android.content.Context;

/** The photo editor view. */
public class EditorView extends EditorBase {
    public EditorView(Context context) {
        super(context);
    }
}
