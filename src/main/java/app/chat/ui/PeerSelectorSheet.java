package app.chat.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import cells.PeerCell;
import cells.PeerSearchField;
import peers.PeerItem;
import peers.PeerList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.l80;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ListBottomSheet;

/**
 * Sheet for choosing users and chats. Chat ids are kept negated in selectedIds, so users and chats share
 * one id space.
 */
public class PeerSelectorSheet extends ListBottomSheet {

    /** Says whether a peer was chosen before the sheet opened. */
    public interface PeerFilter {
        boolean a(long id);
    }

    /** Receives the chosen peers; the flag is the options row's check. */
    public interface SelectionListener {
        void a(boolean option, HashSet<Long> peers);
    }

    /** The options row under the list; a.q is its check. */
    public static class OptionsView {
        public static class Check {
            public boolean q;
        }

        public final Check a = new Check();
    }

    public final ArrayList<PeerItem> items = new ArrayList<>();
    public final HashSet<Long> selectedIds = new HashSet<>();
    public final HashMap<Long, TLRPC.User> selectedUsers = new HashMap<>();
    public final ArrayList<Object> rules = new ArrayList<>();
    public final View buttonContainer;
    public final PeerSearchField searchField;
    public final PeerList peerList;
    public Runnable actionCellCallback;
    public l80 onPeerPicked;
    public SelectionListener onPeersSelected;
    public PeerFilter preselectedPeers;
    public OptionsView optionsView;
    public int keyboardHeight;
    public int selectionLimit = 100;

    public PeerSelectorSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        searchField = new PeerSearchField(context);
        FrameLayout list = new FrameLayout(context);
        peerList = new PeerList(list);
        buttonContainer = new FrameLayout(context);
        containerView.addView(searchField);
        containerView.addView(list);
        containerView.addView(buttonContainer);
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    public int getSelectionLimit() {
        return selectionLimit;
    }

    public void showLimitReached() {
        BulletinFactory.of(containerView, resourcesProvider).createSimpleBulletin(R.raw.error, 36,
                LocaleController.formatString("PeerSelectorLimit", null, R.string.PeerSelectorLimit, getSelectionLimit())).show();
    }

    /** Marks each shown row selected when its peer is. */
    public void updateSelectionState() {
        for (int i = 0; i < peerList.listView.getChildCount(); i++) {
            View child = peerList.listView.getChildAt(i);
            if (child instanceof PeerCell) {
                PeerCell cell = (PeerCell) child;
                long id = cell.getUser() != null ? cell.getUser().id : cell.getChat() != null ? -cell.getChat().id : 0;
                cell.setSelected(id != 0 && selectedIds.contains(id));
            }
        }
    }

    public void updateItems(boolean animated, boolean force) {
        peerList.listView.requestLayout();
    }

    /** The button bar works only while something is selected. */
    public void updateButton() {
        buttonContainer.setEnabled(!selectedIds.isEmpty());
    }
}
