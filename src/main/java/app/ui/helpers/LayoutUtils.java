/*
 * Builds FrameLayout, LinearLayout and RelativeLayout layout parameters from sizes and margins
 * given in dp, and converts them to pixels. Sizes go through toPixelSize, so negative constants
 * such as MATCH_PARENT and WRAP_CONTENT pass through unchanged while other values are scaled with
 * dp(). Every margin builder converts its margins with dp() except newFrameParamsRawMargins, which
 * sets them as given. The absolute-gravity variants resolve start/end gravity against
 * LocaleController.isRTL, and the margin variants among them also swap left and right margins.
 * Each call returns a new params object, and no state is shared except that flag.
 */
package app.ui.helpers;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.telegram.messenger.LocaleController;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.telegram.messenger.AndroidUtilities.dp;

public abstract class LayoutUtils {

    /**
     * Width and height are in dp, and gravity is passed through as given.
     */
    public static FrameLayout.LayoutParams newFrameParams(float width, float height, int gravity) {
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);
    }

    /**
     * Margins go through dp() and sizes through toPixelSize, so a negative layout constant can
     * still be used for either size.
     */
    public static FrameLayout.LayoutParams newFrameParamsWithMargins(float width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);

        layoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        return layoutParams;
    }

    /**
     * The arguments come as height then width, but the constructor receives them as width then
     * height. No gravity is set.
     */
    public static FrameLayout.LayoutParams newFrameParamsByWidth(float height, int width) {
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height));
    }

    /**
     * Same as newFrameParamsWithMargins except that width is an int. toPixelSize takes a float, so
     * int and float widths convert the same way.
     */
    public static FrameLayout.LayoutParams newFrameParamsSizedWithMargins(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);

        layoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        return layoutParams;
    }

    public static FrameLayout.LayoutParams newFrameParamsSized(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);
    }

    /**
     * Height comes before width here. Unlike every other margin builder, the margins are set as
     * raw pixel values without dp() conversion.
     */
    public static FrameLayout.LayoutParams newFrameParamsRawMargins(float height, int width, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);

        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        return layoutParams;
    }

    public static FrameLayout.LayoutParams newMatchParentParams() {
        // Both sizes are MATCH_PARENT (-1), which toPixelSize leaves unchanged, so the view fills
        // its parent in both directions.
        return newFrameParamsByWidth(MATCH_PARENT, MATCH_PARENT);
    }

    public static FrameLayout.LayoutParams newFrameParamsAbsoluteGravity(float width, float height, int gravity) {
        // getAbsoluteGravity turns START/END into LEFT/RIGHT, using layout direction 1
        // (right-to-left) when isRTL is set and 0 (left-to-right) otherwise.
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), Gravity.getAbsoluteGravity(gravity, LocaleController.isRTL ? 1 : 0));
    }

    /**
     * In right-to-left layouts the left and right margins are swapped, so leftMargin always acts
     * as the start-side margin. Example: with isRTL true, leftMargin 8 and rightMargin 0 give
     * rightMargin dp(8) and leftMargin dp(0).
     */
    public static FrameLayout.LayoutParams newFrameParamsAbsoluteMargins(float width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), Gravity.getAbsoluteGravity(gravity, LocaleController.isRTL ? 1 : 0));

        layoutParams.leftMargin = dp(LocaleController.isRTL ? rightMargin : leftMargin);
        layoutParams.topMargin = dp(topMargin);
        layoutParams.rightMargin = dp(LocaleController.isRTL ? leftMargin : rightMargin);
        layoutParams.bottomMargin = dp(bottomMargin);

        return layoutParams;
    }

    /**
     * Width is WRAP_CONTENT and the height is fixed at 20.66 dp. Only the horizontal margins are
     * taken, the vertical ones are dp(0), and the child is centred vertically in the row.
     */
    public static LinearLayout.LayoutParams newLinearParamsCentered(float leftMargin, float rightMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(WRAP_CONTENT), toPixelSize(20.66f));

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(0), dp(rightMargin), dp(0));

        linearLayoutLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        return linearLayoutLayoutParams;
    }

    /**
     * Width and height come after the four dp margins in the argument list. No gravity or weight
     * is set.
     */
    public static LinearLayout.LayoutParams newLinearParamsMargins(float leftMargin, float topMargin, float rightMargin, float bottomMargin, int width, int height) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        return linearLayoutLayoutParams;
    }

    public static LinearLayout.LayoutParams newLinearParamsWeight(float weight, int width, int height) {
        // With a non-zero weight, LinearLayout hands out leftover space along its orientation in
        // proportion to the weight.
        return new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height), weight);
    }

    /**
     * The top margin is fixed at dp(0). The int margins still go through dp(), so they are dp
     * values, not pixels.
     */
    public static LinearLayout.LayoutParams newLinearParamsWeightMargins(float weight, int width, int height, int leftMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height), weight);

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(0), dp(rightMargin), dp(bottomMargin));

        return linearLayoutLayoutParams;
    }

    /**
     * Height precedes width in the arguments, and the int margins are converted with dp() before
     * gravity is set.
     */
    public static LinearLayout.LayoutParams newLinearParamsGravityMargins(float height, int width, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        linearLayoutLayoutParams.gravity = gravity;

        return linearLayoutLayoutParams;
    }

    public static LinearLayout.LayoutParams newLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));
    }

    public static LinearLayout.LayoutParams newLinearParamsWeightGravity(int width, int height, float weight, int gravity) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height), weight);

        linearLayoutLayoutParams.gravity = gravity;

        return linearLayoutLayoutParams;
    }

    /**
     * The most complete LinearLayout builder, taking size, weight, gravity and four dp margins.
     */
    public static LinearLayout.LayoutParams newLinearParamsFull(int width, int height, float weight, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height), weight);

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        linearLayoutLayoutParams.gravity = gravity;

        return linearLayoutLayoutParams;
    }

    public static LinearLayout.LayoutParams newLinearParamsGravityOnly(int width, int height, int gravity) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));

        linearLayoutLayoutParams.gravity = gravity;

        return linearLayoutLayoutParams;
    }

    /**
     * Float-margin overload of newLinearParamsGravityIntMargins. Both convert margins with dp(),
     * so 4 and 4f give the same result.
     */
    public static LinearLayout.LayoutParams newLinearParamsGravityFloatMargins(int width, int height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        linearLayoutLayoutParams.gravity = gravity;

        return linearLayoutLayoutParams;
    }

    public static LinearLayout.LayoutParams newLinearParamsGravityIntMargins(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));

        linearLayoutLayoutParams.setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin));

        linearLayoutLayoutParams.gravity = gravity;

        return linearLayoutLayoutParams;
    }

    /**
     * LinearLayout counterpart of newFrameParamsAbsoluteMargins. Gravity is resolved to
     * LEFT/RIGHT, and the left and right margins swap when isRTL is set.
     */
    public static LinearLayout.LayoutParams newLinearParamsAbsoluteMargins(float width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));
        linearLayoutLayoutParams.gravity = Gravity.getAbsoluteGravity(gravity, LocaleController.isRTL ? 1 : 0);

        linearLayoutLayoutParams.leftMargin = dp(LocaleController.isRTL ? rightMargin : leftMargin);
        linearLayoutLayoutParams.topMargin = dp(topMargin);
        linearLayoutLayoutParams.rightMargin = dp(LocaleController.isRTL ? leftMargin : rightMargin);
        linearLayoutLayoutParams.bottomMargin = dp(bottomMargin);

        return linearLayoutLayoutParams;
    }

    public static RelativeLayout.LayoutParams newRelativeParams(int leftMargin, float width, int rightMargin, float height, int rule) {
        RelativeLayout.LayoutParams relativeLayoutLayoutParams = new RelativeLayout.LayoutParams(toPixelSize(width), toPixelSize(height));

        // A negative rule means no rule is added, and newRelativeParamsSimple relies on this by
        // passing -1.
        if (rule >= 0) {
            relativeLayoutLayoutParams.addRule(rule);
        }

        // Only the horizontal margins are configurable. Top and bottom are always dp(0).
        relativeLayoutLayoutParams.leftMargin = dp(leftMargin);
        relativeLayoutLayoutParams.topMargin = dp(0);
        relativeLayoutLayoutParams.rightMargin = dp(rightMargin);
        relativeLayoutLayoutParams.bottomMargin = dp(0);

        return relativeLayoutLayoutParams;
    }

    public static RelativeLayout.LayoutParams newRelativeParamsSimple(int width, int height) {
            // Produces size-only params with zero margins and no RelativeLayout rule.
            return newRelativeParams(0, width, 0, height, -1);
    }

    /**
     * Gives the gravity of the start side: RIGHT in right-to-left locales and LEFT otherwise.
     */
    public static int getStartGravity() {
        if (LocaleController.isRTL) {
            return Gravity.RIGHT;
        }

        return Gravity.LEFT;
    }

    public static FrameLayout.LayoutParams newFrameParamsGravity(int width, int height, int gravity) {
        // Builds the same params as newFrameParamsSized.
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);
    }

    // Negative sizes (MATCH_PARENT, WRAP_CONTENT) are kept as they are; other sizes are converted from dp.
    public static int toPixelSize(float h) {
        return (int) (h < 0 ? h : dp(h));
    }
}
