/*
 * Handles the picker's button and chip clicks by action code. Codes 0 and 1 both copy the selected
 * ISO2 codes into the owning sheet's list and dismiss, code 2 clears the whole selection, and code
 * 3 or any other value passes the clicked chip to onCountryClick. The picker wires 0 to the
 * counter button, 1 to the header button, 2 to the footer action, 3 to restored chips and 4 to
 * newly added chips.
 */
package app.countrypicker;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.delegate.TaggedDelegate;

import org.telegram.ui.Components.CountryListOwner;

public final class CountryPickerClickListener implements View.OnClickListener {
	public final int action;
	public final CountryPickerActivity activity;

	public CountryPickerClickListener(CountryPickerActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CountryPickerActivity activity = this.activity;
		switch (this.action) {
			case 0: {
				TaggedDelegate selectionSheet = activity.selectionSheet;
				if (selectionSheet != null) {
					// The order follows HashMap key iteration, not the order in which countries
					// were picked.
					ArrayList<String> isos = new ArrayList(activity.selectedCountries.keySet());
					CountryListOwner owner = (CountryListOwner) selectionSheet.target;
					ArrayList selected = owner.selectedCountryIsos;
					// Clearing first replaces the owner's list rather than merging into it.
					selected.clear();
					selected.addAll(isos);
					int row = owner.countriesRow;
					// The owner's row is refreshed through adapter.g only when countriesRow is
					// non-negative.
					if (row >= 0) {
						owner.adapter.g(row);
					}
				}
				// Dismisses even when selectionSheet is null, in which case the selection goes
				// nowhere.
				activity.dismiss();
				break;
			}
			case 1: {
				TaggedDelegate selectionSheet = activity.selectionSheet;
				if (selectionSheet != null) {
					ArrayList<String> isos = new ArrayList(activity.selectedCountries.keySet());
					CountryListOwner owner = (CountryListOwner) selectionSheet.target;
					ArrayList selected = owner.selectedCountryIsos;
					selected.clear();
					selected.addAll(isos);
					int row = owner.countriesRow;
					if (row >= 0) {
						owner.adapter.g(row);
					}
				}
				activity.dismiss();
				break;
			}
			case 2: {
				final HashMap hashMap = activity.selectedCountries;
				// The map, chips, list and counter are all reset together, so the counter ends at
				// 0.
				hashMap.clear();
				activity.selectedCountriesView.removeAllChips();
				activity.listView.update(true);
				activity.counterView.setCount(hashMap.size(), true);
				break;
			}
			case 3:
				activity.onCountryClick(v);
				break;
			default:
				activity.onCountryClick(v);
		}
	}
}
