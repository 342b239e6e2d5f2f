/*
 * Appends each section's item list to a flat list on its target sheet and ignores the key. Kind 0
 * fills CountryPickerActivity.sections, and any other kind fills SectionListSheet.sectionItems;
 * the target must match its kind or the cast fails.
 */
package app.countrypicker;

import chat.SectionListSheet;

import java.util.List;
import java.util.function.BiConsumer;

import org.telegram.ui.Components.ListBottomSheet;

public final class MapEntryConsumer implements BiConsumer {
	public final int kind;
	public final ListBottomSheet target;

	public MapEntryConsumer(final ListBottomSheet target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	public BiConsumer andThen(final BiConsumer biConsumer) {
		return BiConsumer.super.andThen(biConsumer);
	}

	@Override
	public final void accept(final Object o, final Object o2) {
		final int kind = this.kind;
		switch(kind){
			case 0:
				CountryPickerActivity countryPickerActivity = (CountryPickerActivity) this.target;
				String s = (String) o;
				// Each call appends in call order, so the caller decides the flat order, and a
				// null list would fail in addAll.
				countryPickerActivity.sections.addAll((List) o2);
				break;
			default:
				final SectionListSheet selectionViewPager = (SectionListSheet) this.target;
				String key1 = (String) o;
				List entries = (List) o2;
				selectionViewPager.sectionItems.addAll(entries);
				break;
		}
	}
}
