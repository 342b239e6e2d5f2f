package viewer;

import android.content.Context;
import android.view.View;

/** A panel floating over a call view (a hint or a small card) until it is removed. */
public class FloatingPanel extends View {
    public FloatingPanel(Context context) {
        super(context);
    }
}
