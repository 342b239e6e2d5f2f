package app.cyrimex;

/** A page text block's layout source; ignoreSelectionChange is set while the code itself moves the caret. */
public class PageTextLayoutSource {
    public boolean ignoreSelectionChange;
    /** The block view whose caption this is. */
    public BaseThemedView parent;
}
