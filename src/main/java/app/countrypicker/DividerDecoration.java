/*
 * Draws an 8dp shadow strip under the picker's header on every list draw pass. It also uses that
 * pass to keep the picker's clip bounds and header position current.
 */
package app.countrypicker;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import drawables.ShadowDrawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

import v4.m0;

public final class DividerDecoration extends m0 {
	public final CountryPickerActivity activity;
	public final ShadowDrawable divider;
	public final ActionBarHost resourcesProvider;

	public DividerDecoration(final CountryPickerActivity activity, final ActionBarHost resourcesProvider) {
		this.activity = activity;
		this.resourcesProvider = resourcesProvider;
		this.divider = new ShadowDrawable(2);
	}

	@Override
	public final void g(final Canvas canvas, final RecyclerView recyclerView) {
		final CountryPickerActivity activity = this.activity;
		// The strip follows the header: container translation plus 80dp plus the chip offset,
		// clamped at 0. For example, a translation of 240, 80dp of 240 and an offset of 0 give a
		// top of 480.
		final int n = (int)activity.container.getTranslationY() + AndroidUtilities.dp(80.0f) + (int)activity.translationAnimator.value;
		final int max = Math.max(0, n);
		final int color = Theme.getColor(Theme.keyHeaderShadow, this.resourcesProvider);
		final ShadowDrawable divider = this.divider;
		divider.setColor(color);
		divider.setBounds(0, max, recyclerView.getWidth(), AndroidUtilities.dp(8.0f) + max);
		divider.draw(canvas);
		// Running both updates from the draw pass keeps the clip and header in step with scrolling
		// and animation on every frame.
		activity.updateClipBounds();
		activity.updateBottomOffset();
	}
}
