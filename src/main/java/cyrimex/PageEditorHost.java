package cyrimex;

import app.cyrimex.ButtonRowDelegate;
import app.cyrimex.EditorBlockCallback;
import app.cyrimex.PageEditorLayout;

/** The page editor as seen by its button rows: one object serves as their block callback and row delegate. */
public class PageEditorHost extends EditorBlockCallback implements ButtonRowDelegate {
    public final PageEditorLayout layout;

    public PageEditorHost(PageEditorLayout layout) {
        super(layout);
        this.layout = layout;
    }
}
