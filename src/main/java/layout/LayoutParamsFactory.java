/*
 * Builds FrameLayout and LinearLayout params from sizes and margins given in dp. Sizes below zero
 * pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) survive.
 */
package layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/** Layout params in dp; -1 and -2 are MATCH_PARENT and WRAP_CONTENT. */
public final class LayoutParamsFactory {
    private LayoutParamsFactory() {
    }

    /**
     * Negative sizes are cast, not scaled, so -1 stays -1 rather than becoming dp(-1), while 48
     * becomes dp(48) pixels.
     */
    private static int size(float size) {
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float left, float top,
            float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int left, int top, int right,
            int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height));
        // The LinearLayout params are built without a gravity argument, so gravity is set on the
        // field afterwards.
        params.gravity = gravity;
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }
}
