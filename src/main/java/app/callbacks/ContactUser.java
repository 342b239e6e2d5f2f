package app.callbacks;

import java.util.HashSet;

import app.bridge2.ConnectButton;

import org.telegram.ui.Components.ItemListAdapter;

/** A list of saved gifts to pick from; selectedIds holds the picked gifts' keys, actionButton shows the count. */
public class ContactUser {
    public ConnectButton actionButton;
    public final HashSet<Long> selectedIds = new HashSet<>();
    public ItemListAdapter listView;
    /** Loads the next page of gifts. */
    public interface Loader {
        void loadNext();
    }

    public Loader loader;

    /** Whether the list is scrolled to its end. */
    public boolean isNearEnd() {
        return listView != null && listView.listView != null && !listView.listView.canScrollVertically(1);
    }

    /** The gifts shown (those selectedIds name are picked). */
    public app.callbacks2.SavedGiftsList giftsList;
    public boolean dismissed;
    /** Runs when the picker closes. */
    public Runnable onDismiss;

    public void dismiss() {
        dismissed = true;
        if (onDismiss != null) onDismiss.run();
    }
}
