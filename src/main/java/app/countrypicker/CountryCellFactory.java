/*
 * Builds and binds list rows that each show one country. createView makes a CountryCell with no
 * background, and bindView fills it from the holder's country object, divider flag and checked
 * state. The static block registers one instance with ItemFactory when the class loads, and both
 * diff checks pass straight to the holders' own equality methods.
 */
package app.countrypicker;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.RecyclerListView;

import widgets.CountryCell;

public final class CountryCellFactory extends ItemFactory {
	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
		ItemFactory.register(new CountryCellFactory());
	}

	@Override
	public final void bindView(final View view, final ItemHolder g, final boolean divider, final ItemListAdapter adapter, final ListDialogBase listDialogBase) {
		final CountryCell cell = (CountryCell)view;
		cell.country = (TLRPC.TL_help_country)g.object;
		cell.update();
		cell.setDivider(divider);
		// Binding passes false as the second argument, while the click listener passes true when
		// it toggles a visible cell.
		cell.setChecked(g.checked, false);
	}

	@Override
	public final boolean areItemsTheSame(final ItemHolder g, final ItemHolder itemHolder) {
		return g.itemEquals(itemHolder);
	}

	@Override
	public final boolean areContentsTheSame(final ItemHolder g, final ItemHolder itemHolder) {
		return g.contentEquals(itemHolder);
	}

	@Override
	public final View createView(final Context context, final RecyclerListView listView, final int n, final ActionBarHost actionBarHost) {
		final CountryCell view = new CountryCell(context, actionBarHost);
		view.setBackground(null);
		return view;
	}
}
