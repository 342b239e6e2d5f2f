/*
 * View built on TouchBaseView whose dispatchTouchEvent always returns false without calling super,
 * so neither it nor its children receive touches.
 */
package app.callbacks;

import android.content.Context;
import android.view.MotionEvent;

import org.telegram.ui.ActionBar.ActionBarHost;

public final class TouchSwallowView extends TouchBaseView {
    public TouchSwallowView(int num, Context context, ActionBarHost actionBarHost) {
        super(num, context, actionBarHost);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
