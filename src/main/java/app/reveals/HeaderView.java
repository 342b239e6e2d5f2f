package app.reveals;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The header of the QR theme screen. availableIds are the emoji a non-premium account may pick;
 * the applied ids (most recent first) are kept in the account's "qrAppliedEmoji" preference.
 */
public class HeaderView extends FrameLayout {
    public final int currentAccount;
    public final HashSet<Long> availableIds = new HashSet<>();
    /** Set when the applied ids changed and the theme must be redrawn. */
    public boolean changed;
    private ArrayList<Long> appliedIds;

    public HeaderView(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }

    /** Hears a backdrop picked in the grid. */
    public interface Delegate {
        void onBackdropPicked(TLRPC.TL_shareThemeBackdrop backdrop);
    }

    public BaseFragment fragment;
    public Delegate delegate;
    /** Set when the grid must go back to its first section before the header shows again. */
    public boolean resetPending;
    private TabsView tabs;
    private ThemeGridView grid;
    private int headerColor;

    /** The share screen's header: tabs over a grid of the account's backdrops. */
    public HeaderView(BaseFragment fragment, Context context, int currentAccount, Delegate delegate) {
        this(context, currentAccount);
        this.fragment = fragment;
        this.delegate = delegate;
        tabs = new TabsView(context);
        tabs.addTab(LocaleController.getString(R.string.QrBackdropsTab));
        grid = new ThemeGridView(context);
        grid.sectionStarts = new int[]{0};
        grid.setLayoutManager(new v4.a0_2(grid));
        grid.setAdapter(new BackdropsAdapter());
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(40), Gravity.TOP));
    }

    public TabsView getTabs() {
        return tabs;
    }

    public ThemeGridView getGrid() {
        return grid;
    }

    /** Back to the first section. */
    public void reset() {
        if (grid != null) {
            grid.scrollToPosition(0);
        }
        if (tabs != null) {
            tabs.select(0);
        }
    }

    public void setHeaderColor(int color) {
        if (headerColor != color) {
            headerColor = color;
            setBackgroundColor(color);
        }
    }

    /** The account's backdrops (as loaded so far), one row each; a tap picks it. */
    private class BackdropsAdapter extends v4.g0_2 {
        private java.util.ArrayList<TLRPC.TL_shareThemeBackdrop> list() {
            ThemeCache cache = ThemeCache.instances.get(currentAccount);
            return cache != null && cache.backdrops != null ? cache.backdrops.backdrops : new java.util.ArrayList<>();
        }

        @Override
        public int b() {
            return list().size();
        }

        @Override
        public v4.c1_2 onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
            return new v4.c1_2(view);
        }

        @Override
        public void onBindViewHolder(v4.c1_2 holder, int position) {
            TLRPC.TL_shareThemeBackdrop backdrop = list().get(position);
            holder.a.setBackground(BackdropCache.get(backdrop));
            holder.a.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBackdropPicked(backdrop);
                }
            });
        }
    }

    public ArrayList<Long> getAppliedIds() {
        if (appliedIds == null) {
            appliedIds = new ArrayList<>();
            String saved = MessagesController.getMainSettings(currentAccount).getString("qrAppliedEmoji", "");
            for (String part : TextUtils.split(saved, ",")) {
                try {
                    appliedIds.add(Long.parseLong(part));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return appliedIds;
    }
}
