package app.callbacks;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Cells.s0_2;
import org.telegram.ui.Components.ItemListAdapter;

/**
 * State of the send-gift sheet: the preview message (scrollView) with its action and cell, the option rows
 * (themeRetriever; toggleBool says whether they start at position 0) and the chosen options.
 */
public class FeatureFlag {
    public TL_stars.StarGift upgradeable;
    public boolean upgradeIncluded;
    public s0_2 cell;
    public TLRPC.MessageAction action;
    public MessageObject scrollView;
    public boolean toggleBool;
    public ItemListAdapter themeRetriever;
    public boolean nameHidden;
    public boolean upgraded;
    public boolean currencyValues;
    /** The last shake's offset in dp; negated on each refused tap so the shake alternates. */
    public float daysRemaining = 4;
    /** Brings the sheet's button and summary up to date with the options. */
    public Runnable stateListener;

    public void updateState(boolean animated) {
        if (stateListener != null) {
            stateListener.run();
        }
    }
}
