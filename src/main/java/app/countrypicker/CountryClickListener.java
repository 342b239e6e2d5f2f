/*
 * Toggles a country in the picker's selection when a list row is tapped. The selection lives in
 * the picker's selectedCountries map, keyed by ISO2 code, and chips in selectedCountriesView
 * mirror it. Both are changed together, then the list and counter are refreshed. An addition is
 * refused with a bulletin once the map holds maxSelection entries.
 */
package app.countrypicker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.rovegram.messenger.R;

import java.util.HashMap;

import org.telegram.messenger.AlertHelper;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.CountryChip;
import org.telegram.ui.Components.CountryChipsLayout;
import org.telegram.ui.Components.ItemClickListener;

import widgets.CountryCell;

public final class CountryClickListener implements ItemClickListener {
	public final Context context;
	public final CountryPickerActivity pickerActivity;
	public final ActionBarHost resourcesProvider;

	public CountryClickListener(final Context context, final CountryPickerActivity pickerActivity, final ActionBarHost resourcesProvider) {
		this.pickerActivity = pickerActivity;
		this.resourcesProvider = resourcesProvider;
		this.context = context;
	}

	@Override
	public final void onItemClick(final int n, View view) {
		final CountryPickerActivity pickerActivity = this.pickerActivity;
		final CountryChipsLayout selectedCountriesView = pickerActivity.selectedCountriesView;
		final HashMap<String, CountryChip> selectedCountries = pickerActivity.selectedCountries;
		// Row 0 is not a country
		if (n == 0) {
			return;
		}
		// The adapter item index is the row position minus one because row 0 is skipped; for
		// example, tapping row 3 reads item 2.
		final TLRPC.TL_help_country tl_help_country = (TLRPC.TL_help_country)pickerActivity.listView.getItem(n - 1).object;
		if (tl_help_country == null) {
			return;
		}
		final boolean containsKey = selectedCountries.containsKey(tl_help_country.iso2);
		final boolean b = true;
		final boolean b2 = false;
		boolean b3;
		if (containsKey) {
			// Removing the chip that the map removal returns keeps the chip view and the map in
			// step.
			selectedCountriesView.removeChip(selectedCountries.remove(tl_help_country.iso2));
			b3 = b2;
		}
		else {
			final int maxSelection = pickerActivity.maxSelection;
			// The limit is checked before anything is added. With maxSelection 5 and five
			// countries selected, a sixth tap shows the bulletin and returns with nothing changed,
			// and a maxSelection of 0 refuses every addition.
			if (selectedCountries.size() >= maxSelection) {
				final FrameLayout bottomContainer = pickerActivity.bottomContainer;
				final BulletinFactory bulletinFactory = BulletinFactory.of(bottomContainer, resourcesProvider);
				AlertHelper.showBulletin(LocaleController.formatPluralString(null, null, R.string.LimitReachedCountriesCount, maxSelection), bulletinFactory, R.raw.info, 36);
				return;
			}
			final CountryChip e = new CountryChip(context, tl_help_country);
			// Chip clicks use action 4, which reaches the default branch and so goes to
			// onCountryClick.
			e.setOnClickListener(new CountryPickerClickListener(pickerActivity, 4));
			selectedCountriesView.addChip(e);
			selectedCountries.put(tl_help_country.iso2, e);
			b3 = b;
		}
		// Only a CountryCell row has its check mark flipped here; the list update below rebinds
		// the other rows.
		if (view instanceof CountryCell) {
			((CountryCell)view).setChecked(b3, true);
		}
		pickerActivity.listView.update(true);
		pickerActivity.counterView.setCount(selectedCountries.size(), true);
	}
}
