/*
 * A frame layout that holds a stars history screen's context: account, the ton flag, dialog, class
 * guid and theme provider. Its constructor builds a centred tab strip with one "History" label and
 * a pager. It does not add the strip or the pager as its own children, so other code reaches them
 * only through the getters. setGlassEngine only stores the factory.
 */
package app.callbacks2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.PagerView;
import org.telegram.ui.Components.SlidingLayout;

import app.ui.glass.GlassFactory;

/** The tabs of an account's stars history (the transactions) over their pages, in a sliding layout. */
public class TabsLayout extends FrameLayout {
    public final int currentAccount;
    public final boolean ton;
    public final long dialogId;
    public final int classGuid;
    public final ActionBarHost resourcesProvider;
    /**
     * Public so that a TabsCallback of kind 2 can read this layout's expanded state and mark the
     * tab strip as selected to match.
     */
    public final SlidingLayout slidingLayout;
    private final LinearLayout tabsContainer;
    private final PagerView viewPager;
    public GlassFactory glassEngine;

    public TabsLayout(Context context, int currentAccount, boolean ton, long dialogId, int classGuid, ActionBarHost resourcesProvider, SlidingLayout slidingLayout) {
        super(context);
        this.currentAccount = currentAccount;
        this.ton = ton;
        this.dialogId = dialogId;
        this.classGuid = classGuid;
        this.resourcesProvider = resourcesProvider;
        this.slidingLayout = slidingLayout;
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER);
        TextView tab = new TextView(context);
        tab.setText(LocaleController.getString(R.string.History));
        // The colour is resolved through resourcesProvider, so the tab follows the screen's theme
        // instead of the global one.
        tab.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        tab.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));
        tabsContainer.addView(tab);
        viewPager = new PagerView(context);
    }

    public void setGlassEngine(GlassFactory glassEngine) {
        this.glassEngine = glassEngine;
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public PagerView getViewPager() {
        return viewPager;
    }
}
