/*
 * A bottom sheet for choosing boost slots to move to chat. It holds the account's boosts (replaced
 * when a move completes), the selected slots, and movedFrom, which collects the chats the slots
 * left; its action button is added to the container when the sheet is built.
 */
package app.boosts;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;

import java.util.ArrayList;

import app.bridge2.ConnectButton;

/** Picks boost slots now boosting other chats, to move them to chat. */
public class ReassignBoostSheet extends r2_2 {
    public final BaseFragment fragment;
    public TL_stories.TL_premium_myBoosts myBoosts;
    public final TLRPC.Chat chat;
    public final ArrayList<TL_stories.TL_myBoost> selectedBoosts = new ArrayList<>();
    public final ConnectButton actionButton;
    /** The chats the moved slots left, once moved. */
    public final ArrayList<Long> movedFrom = new ArrayList<>();

    public ReassignBoostSheet(BaseFragment fragment, TL_stories.TL_premium_myBoosts myBoosts, TLRPC.Chat chat) {
        // Falls back to the application context when the fragment has no activity, so the sheet
        // can still be built.
        super(fragment.getParentActivity() != null ? fragment.getParentActivity() : org.telegram.messenger.ApplicationLoader.applicationContext, null);
        this.fragment = fragment;
        this.myBoosts = myBoosts;
        this.chat = chat;
        actionButton = new ConnectButton(getContext(), null, true);
        containerView.addView(actionButton);
    }
}
