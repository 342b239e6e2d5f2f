/*
 * Draws a gift's background as a radial gradient that fills the view. With a backdrop, the
 * gradient runs from its centre colour to its edge colour over half the view's larger side.
 * Without one, both stops are the theme colour for colorKey, so the fill is flat. The setters only
 * store the value and request a redraw.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** The background of a gift: the backdrop's radial colours when it has one, else the theme colour colorKey. */
public class GiftBackgroundView extends View {

    public TL_stars.starGiftAttributeBackdrop backdrop;
    public TL_stars.starGiftAttributePattern pattern;
    public int colorKey = Theme.keyWindowBackground;
    private final ActionBarHost resourcesProvider;
    private final GradientDrawable gradient = new GradientDrawable();

    public GiftBackgroundView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    }

    public void setBackdrop(TL_stars.starGiftAttributeBackdrop backdrop) {
        this.backdrop = backdrop;
        invalidate();
    }

    public void setPattern(TL_stars.starGiftAttributePattern pattern) {
        this.pattern = pattern;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backdrop != null) {
            // OR-ing with 0xff000000 forces full opacity, so a colour stored without an alpha byte
            // still shows.
            gradient.setColors(new int[] {0xff000000 | backdrop.center_color, 0xff000000 | backdrop.edge_color});
            // For example, a 200x100 view gets radius 100, which reaches its left and right edges.
            gradient.setGradientRadius(Math.max(getWidth(), getHeight()) / 2f);
        } else {
            gradient.setColors(new int[] {Theme.getColor(colorKey, resourcesProvider), Theme.getColor(colorKey, resourcesProvider)});
        }
        gradient.setBounds(0, 0, getWidth(), getHeight());
        gradient.draw(canvas);
    }
}
