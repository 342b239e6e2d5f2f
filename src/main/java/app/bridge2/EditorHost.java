package app.bridge2;

import android.view.View;

/** Gives an editor's helpers the view they work on. */
public class EditorHost {
    public final View view;

    public EditorHost(View view) {
        this.view = view;
    }
}
