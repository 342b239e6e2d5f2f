package app.cyrimex;

/**
 * Holds a reference to the page editor.
 */
public final class PageHolder {
    
    /**
     * Final and set once in the constructor.
     */
    public final PageEditorLayout page;
    public PageHolder(PageEditorLayout page) {
        this.page = page;
    }
}
