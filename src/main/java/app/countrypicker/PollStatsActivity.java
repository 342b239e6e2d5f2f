/*
 * Shows a poll's vote statistics in a bottom sheet. The constructor turns the votes_graph of a
 * TL_statsPollStats into chart data, sets up padding, sections and a close icon, and then
 * refreshes the list built in createAdapter. onThemeChanged reapplies the sheet background only
 * when its color differs from the one last applied. sendPollStatsRequest separately sends the
 * stats request for one message.
 */
package app.countrypicker;

import android.app.Activity;

import app.clicks.SizeCallback;

import com.rovegram.messenger.R;

import app.tl.ResponseParser;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.SheetActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChartData;
import org.telegram.ui.Components.BaseListAdapter;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListBottomSheet;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ScopedProof;
import org.telegram.ui.StatisticsHelper;

public final class PollStatsActivity extends ListBottomSheet
{
    /**
     * Built once in the constructor and not rebuilt on theme changes.
     */
    public final ChartData pollGraph;

    /**
     * Together with themeApplied, this caches the last background color. The flag lets the first
     * call run even when the color is 0, which equals this field's default.
     */
    public int appliedThemeColor;
    public boolean themeApplied;
    public ItemListAdapter listView;

    public PollStatsActivity(final Activity activity, final ActionBarHost resourcesProvider, final TL_stats.TL_statsPollStats tl_statsPollStats) {
        super(activity, null, true, false, 2, resourcesProvider);
        super.setSheetBackgroundColor(Theme.getColor(Theme.keySheetBackground, resourcesProvider));
        this.keyboardAware = true;
        this.showShadow = false;
        this.showHandle = false;
        super.topPadding = AndroidUtilities.dp(12.0f);
        this.pollGraph = StatisticsHelper.createChartData(tl_statsPollStats.votes_graph, LocaleController.getString(2131746937, null), 2, false);
        this.recyclerListView.setPadding(super.backgroundPaddingLeft, 0, super.backgroundPaddingLeft, AndroidUtilities.navigationBarHeight);
        this.recyclerListView.setClipToPadding(false);
        this.recyclerListView.setSections(true);
        final SheetActionBar actionBar = super.header.getSheetActionBar();
        actionBar.setIcon(-1, R.drawable.ic_close_white);
        actionBar.setTranslationX(-AndroidUtilities.dp(5.0f));
        // Runs last, after pollGraph and the list padding are set.
        this.listView.update(false);
    }

    @Override
    public final BaseListAdapter createAdapter(final RecyclerListView list) {
        this.listView = new ItemListAdapter(list, this.getContext(), super.currentAccount, 0, true, new SizeCallback(this, 2), this.resourcesProvider);
        this.listView.drawBackground = false;
        return (BaseListAdapter)this.listView;
    }

    @Override
    public final CharSequence getTitle() {
        return (CharSequence)LocaleController.getString(2131746938, null);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // An exception from getColor leaves the cache untouched. One from setSheetBackgroundColor
        // is logged after the cache has already been updated.
        try {
            final int color = Theme.getColor(Theme.keySheetBackground, this.resourcesProvider);
            if (this.themeApplied && color == this.appliedThemeColor) {
                return;
            }
            this.themeApplied = true;
            super.setSheetBackgroundColor(this.appliedThemeColor = color);
        }
        catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /**
     * Builds a stats request for message msg_id in dialogId's peer on the given account and
     * returns whatever sendRequestTyped returns. The response is parsed by ResponseParser kind 1
     * and handed to a SizeCallback of kind 3 holding scopedProof.
     */
    public static int sendPollStatsRequest(final int account, final long dialogId, final int msg_id, final ScopedProof scopedProof) {
        final TL_stats.TL_statsGetPollStats tl_statsGetPollStats = new TL_stats.TL_statsGetPollStats();
        tl_statsGetPollStats.peer = MessagesController.getInstance(account).getInputPeer(dialogId);
        tl_statsGetPollStats.msg_id = msg_id;
        return ConnectionsManager.getInstance(account).sendRequestTyped(tl_statsGetPollStats, new ResponseParser(1), new SizeCallback(scopedProof, 3));
    }
}
