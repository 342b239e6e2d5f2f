/*
 * Sets its own height through its layout params, so an animator can drive it step by step.
 */
package app.sheets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The container of a bottom sheet whose height animates. */
public class BottomSheetContainer extends FrameLayout {
    public BottomSheetContainer(Context context) {
        super(context);
    }

    public void setContainerHeight(float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params the call does nothing; the height is truncated, so 12.7 gives 12.
        if (params != null) {
            params.height = (int) height;
            setLayoutParams(params);
        }
    }
}
