package cyrimex;

import android.text.Layout;

/** A laid-out block of page text. */
public class TextBlock {
    public Layout layout;

    public Layout getLayout() {
        return layout;
    }
}
