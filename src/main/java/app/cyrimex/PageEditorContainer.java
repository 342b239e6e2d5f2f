/*
 * Puts the page editor in a vertical scroll view, full width and as tall as its content.
 */
package app.cyrimex;

import android.content.Context;
import android.widget.ScrollView;

/** Scrolls the page editor. */
public class PageEditorContainer extends ScrollView {
    public final PageEditorLayout editorLayout;

    public PageEditorContainer(Context context, PageEditorLayout editorLayout) {
        super(context);
        this.editorLayout = editorLayout;
        // ScrollView takes one direct child, so the editor layout must stay its only child.
        addView(editorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
