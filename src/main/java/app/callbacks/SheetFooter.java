/*
 * A footer view that collapses when hidden, since GONE also frees its layout space.
 */
package app.callbacks;

import android.content.Context;
import android.widget.FrameLayout;

/** The footer of a SheetView. */
public class SheetFooter extends FrameLayout {
    public SheetFooter(Context context) {
        super(context);
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
