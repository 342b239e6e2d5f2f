package app.touch;

import android.view.MotionEvent;
import android.view.View;

/** Kind 10: a sheet title keeps its touches, so they don't reach the views under it. */
public class TouchHandler implements View.OnTouchListener {
    public final int kind;

    public TouchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
