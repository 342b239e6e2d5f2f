/*
 * Shows a drawable resource as an icon; the constructor sets no tint or scaling, so updateColors
 * must run after creation and after iconGravity or the theme changes.
 */
package app.cyrimex;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.widget.ImageView;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** Icon button of a block view, tinted in the button text colour. */
public class PageIconButton extends ImageView {
    public final ActionBarHost resourcesProvider;
    public int iconGravity = Gravity.CENTER;

    public PageIconButton(int iconRes, Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setImageResource(iconRes);
    }

    public void updateColors() {
        // Only the horizontal part of iconGravity counts: LEFT gives FIT_START, while any other
        // value, such as the default CENTER, centres the icon unscaled.
        setScaleType((iconGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? ScaleType.FIT_START : ScaleType.CENTER);
        // SRC_IN keeps the icon's shape and alpha but fills it with the theme's button text
        // colour.
        setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.keyButtonText, resourcesProvider), PorterDuff.Mode.SRC_IN));
    }
}
