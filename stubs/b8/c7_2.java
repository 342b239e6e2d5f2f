// Stand-in for an obfuscated layout helper: o(width, height) makes LinearLayout params, sizes in dp
// with MATCH_PARENT (-1) and WRAP_CONTENT (-2) kept as they are.
package b8;

import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public final class c7_2 {
    public static LinearLayout.LayoutParams o(int width, int height) {
        return new LinearLayout.LayoutParams(width < 0 ? width : AndroidUtilities.dp(width), height < 0 ? height : AndroidUtilities.dp(height));
    }
}
