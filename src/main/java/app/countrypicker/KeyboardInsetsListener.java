/*
 * Feeds two kinds of layout change into the picker: chip-area height changes from
 * CountryChipsLayout, and window insets from the root layout. Heights become an animated offset,
 * and insets update the sheet's insets and the keyboard flag.
 */
package app.countrypicker;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChipsLayoutDelegate;

import r0.l1_2;
import r0.m_2;

import search.DeferredAction;

public final class KeyboardInsetsListener implements ChipsLayoutDelegate, m_2 {
	public final CountryPickerActivity activity;

	public KeyboardInsetsListener(final CountryPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeightChanged(final int n) {
		// Caps the height at the chip area's 144dp and takes off 8dp when it is non-zero. At
		// density 3, n of 600 gives 432 minus 24, which is 408, and n of 0 stays 0.
		int min = Math.min(n, AndroidUtilities.dp(144.0f));
		if (n > 0) {
			min -= AndroidUtilities.dp(8.0f);
		}
		final CountryPickerActivity activity = this.activity;
		if (activity.searchBarOffset != min) {
			activity.searchBarOffset = min;
			activity.translationAnimator.animateTo(min);
			// Posted to the next animation frame so it runs after the new offset has started.
			activity.selectedCountriesView.postOnAnimation((Runnable)new DeferredAction(activity, 5));
		}
	}

	@Override
	public l1_2 J0(final View view, final l1_2 insets) {
		this.activity.onInsetsChanged(insets.g());
		// Inset type 8 is the keyboard (IME)
		this.activity.insetsAnimator.set(insets.a.f(8).d_2 > 0, true);
		return l1_2.b;
	}
}
