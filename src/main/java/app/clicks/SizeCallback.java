package app.clicks;

import app.callbacks2.BalanceSheet;
import app.callbacks2.OptionRowView;
import app.callbacks2.StarsController;
import app.callbacks2.UserOptionsSheet;
import app.countrypicker.ChartCellFactory;
import app.countrypicker.CountryCellFactory;
import app.countrypicker.CountryPickerActivity;
import app.countrypicker.PollStatsActivity;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.ScopedProof;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

import java.util.ArrayList;

/** Fills a sheet's list rows; kind says which sheet. */
public final class SizeCallback implements ItemListAdapter.Filler, Utilities.Callback2<Object, TLRPC.TL_error> {
    public final Object target;
    public final int kind;

    public SizeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A typed request's answer; kind 3: a poll's statistics for the screen that asked. */
    @Override
    public void run(Object response, TLRPC.TL_error error) {
        switch (kind) {
            case 14:
                // The share screen's backdrops (messages.getShareThemeBackdrops).
                ((app.reveals.ThemeCache) target).onResponse(response, error);
                break;
            case 3:
                ((ScopedProof) target).onPollStats(response instanceof TL_stats.TL_statsPollStats ? (TL_stats.TL_statsPollStats) response : null, error);
                break;
        }
    }

    @Override
    public void fill(ArrayList<ItemHolder> items, ItemListAdapter adapter) {
        switch (kind) {
            case 1: {
                // Country picker: one row per loaded country whose name holds the search text,
                // checked when it is selected.
                CountryPickerActivity picker = (CountryPickerActivity) target;
                if (picker.sections == null) {
                    // The sheet's constructor asks for rows before the picker's fields exist.
                    return;
                }
                // First a blank row for the header: it sits 8dp below this row's top and is dp(80)
                // tall (updateBottomOffset, DividerDecoration), so the countries start under it and
                // scroll up beneath it; a tap on this row selects nothing (no country object).
                items.add(ItemHolder.space(0, AndroidUtilities.dp(88)));
                String query = picker.pendingQuery == null ? "" : picker.pendingQuery.toLowerCase();
                for (Object o : picker.sections) {
                    TLRPC.TL_help_country country = (TLRPC.TL_help_country) o;
                    String name = country.name != null ? country.name : country.default_name;
                    if (!query.isEmpty() && (name == null || !name.toLowerCase().contains(query))) {
                        continue;
                    }
                    ItemHolder row = ItemHolder.forClass(CountryCellFactory.class);
                    row.id = country.iso2 == null ? 0 : country.iso2.hashCode();
                    row.object = country;
                    row.checked = picker.selectedCountries.containsKey(country.iso2);
                    items.add(row);
                }
                return;
            }
            case 2: {
                // Poll statistics sheet: the votes chart, once it is built.
                PollStatsActivity sheet = (PollStatsActivity) target;
                if (sheet.pollGraph != null) {
                    ItemHolder row = ItemHolder.forClass(ChartCellFactory.class);
                    row.object = sheet.pollGraph;
                    items.add(row);
                }
                return;
            }
            case 25: {
                // Stars balance sheet: the star packs (the extended ones only once expanded), the
                // expand row (id -1) while some are hidden, then the footer.
                BalanceSheet sheet = (BalanceSheet) target;
                ArrayList<TL_stars.TL_starsTopupOption> options = StarsController.getInstance(sheet.currentAccount, false).getOptions();
                if (options != null) {
                    boolean hidden = false;
                    for (int i = 0; i < options.size(); i++) {
                        TL_stars.TL_starsTopupOption option = options.get(i);
                        if (option.extended && !sheet.expanded) {
                            hidden = true;
                            continue;
                        }
                        ItemHolder row = ItemHolder.forClass(OptionRowView.class);
                        row.id = i;
                        row.object = option;
                        items.add(row);
                    }
                    if (hidden) {
                        items.add(ItemHolder.info(-1, LocaleController.getString(R.string.StarsShowMoreOptions)));
                    }
                }
                if (sheet.container != null) {
                    items.add(ItemHolder.asCustom(sheet.container));
                }
                return;
            }
            case 9: {
                // Stars gift sheet: the packs that can be given (the extended ones only once
                // expanded), then the expand row (id -1) while some are hidden.
                UserOptionsSheet sheet = (UserOptionsSheet) target;
                ArrayList<TL_stars.TL_starsGiftOption> options = StarsController.getInstance(sheet.currentAccount, false).giftOptions;
                if (options != null) {
                    boolean hidden = false;
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).extended && !sheet.expanded) {
                            hidden = true;
                            continue;
                        }
                        ItemHolder row = ItemHolder.forClass(OptionRowView.class);
                        row.id = i;
                        row.object = options.get(i);
                        items.add(row);
                    }
                    if (hidden) {
                        items.add(ItemHolder.info(-1, LocaleController.getString(R.string.StarsShowMoreOptions)));
                    }
                }
                return;
            }
        }
    }
}
