package app.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A search field whose focus animates (focusProgress 0 to 1); inputView and the hint are redrawn with it. */
public class SearchFieldView extends FrameLayout {
    public final View inputView;
    public View hintView;
    public float focusProgress;

    public SearchFieldView(Context context) {
        super(context);
        inputView = new View(context);
        addView(inputView);
    }
}
