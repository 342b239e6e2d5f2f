package app.boosts;

import android.content.Context;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** Picks users (gift or giveaway recipients): selectedIds with their objects, a list and a button. */
public class UserSelectorSheet extends r2_2 {

    /** Loads the list's users; the answer reaches the callback. */
    public interface SearchLoader {
        void load(boolean force, HashSet<Long> selected, Utilities.Callback<ArrayList<TLRPC.User>> onLoaded, String query);
    }

    public final BaseFragment parentFragment;
    public final HashSet<Long> selectedIds = new HashSet<>();
    public final HashMap<Long, TLRPC.User> selectedObjects = new HashMap<>();
    public final ArrayList<TLRPC.User> users = new ArrayList<>();
    public SearchLoader searchLoader;
    public int selectionChanges;
    public int listUpdates;
    public int buttonCount;

    public UserSelectorSheet(Context context, BaseFragment parentFragment, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        this.parentFragment = parentFragment;
    }

    public void onSelectionChanged() {
        selectionChanges++;
    }

    public void updateList(boolean animated, boolean notify) {
        listUpdates++;
    }

    /** The button counts the selected users. */
    public void updateButton() {
        buttonCount = selectedIds.size();
    }
}
