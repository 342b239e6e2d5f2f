package app.community;

import android.app.Activity;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.e80;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

/**
 * The pending link requests of one community: pages them in from the server, and approves or
 * declines them all. Answers arrive through RequestCallback on the UI thread.
 */
public final class CommunityPresenter {

    private static final int PAGE_SIZE = 50;

    public final Activity activity;
    public final ActionBarHost resourcesProvider;
    /** Where errors are shown. */
    public final BulletinFactory fragment;
    public final int currentAccount;
    public final long communityId;

    public PanelListener listener;
    /** Cancels the page request in flight; null when none is. */
    public app.callbacks2.Cancelable cancelRequest;
    public AlertDialog progressDialog;
    /** The approve/decline request in flight, or 0. */
    public int requestId;
    public boolean loading;
    public ArrayList<TL_communities.PeerLinkRequest> items;
    public String nextOffset;
    public int totalCount;
    public boolean endReached;
    /** Requests loaded, and the server's count of all of them. */
    public int pendingCount;
    public int pendingTotal;
    /** The loaded requests offered on the community screen, and whether there are any. */
    public ArrayList<TL_communities.PeerLinkRequest> suggestions;
    public boolean hasSuggestions;

    public CommunityPresenter(Activity activity, ActionBarHost resourcesProvider, BulletinFactory fragment, int currentAccount, long communityId) {
        this.activity = activity;
        this.resourcesProvider = resourcesProvider;
        this.fragment = fragment;
        this.currentAccount = currentAccount;
        this.communityId = communityId;
    }

    private int send(org.telegram.tgnet.TLObject request, e80 callback, boolean track) {
        int id = ConnectionsManager.getInstance(currentAccount).sendRequestTyped(request, AndroidUtilities::runOnUIThread,
            (Object response, TLRPC.TL_error error) -> callback.a(response, error));
        if (track) {
            requestId = id;
        }
        return id;
    }

    /** Asks for the next page of requests, unless a page is on its way or all are in. */
    public void load() {
        TLRPC.Chat community = MessagesController.getInstance(currentAccount).getChat(communityId);
        if (loading || endReached || community == null) {
            return;
        }
        loading = true;
        TL_communities.getPeerLinkRequests request = new TL_communities.getPeerLinkRequests();
        request.community = MessagesController.getInputChannel(community);
        request.offset = nextOffset == null ? "" : nextOffset;
        request.limit = PAGE_SIZE;
        int id = send(request, new RequestCallback(this, 1), false);
        cancelRequest = () -> {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(id, true);
            loading = false;
        };
    }

    /**
     * Recounts the requests and has the screen show them again, on the next UI turn: the screen
     * calls this while it is still building its views.
     */
    public void refresh() {
        refreshState();
        AndroidUtilities.runOnUIThread(() -> {
            if (listener != null) {
                listener.refresh();
            }
        });
    }

    public void refreshState() {
        pendingCount = items == null ? 0 : items.size();
        pendingTotal = Math.max(totalCount, pendingCount);
        suggestions = items;
        hasSuggestions = pendingCount > 0;
        TLRPC.ChatFull chatFull = MessagesController.getInstance(currentAccount).getChatFull(communityId);
        if (chatFull != null && endReached) {
            chatFull.requests_pending = pendingTotal;
        }
    }

    /** Adds a row for each suggested request: the chat asking to be linked. */
    public void addSuggestions(ArrayList<org.telegram.ui.Components.ItemHolder> rows) {
        if (suggestions == null) {
            return;
        }
        for (TL_communities.PeerLinkRequest request : suggestions) {
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-org.telegram.messenger.n5_2.o(request.peer));
            if (chat != null) {
                rows.add(ChatRowFactory.chat(chat));
            }
        }
    }

    /**
     * Approves (or declines) every pending request. With a progress dialog the screen closes on
     * success; without one only an error is shown. One such request at a time.
     */
    public void f(boolean approve, boolean withProgress) {
        TLRPC.Chat community = MessagesController.getInstance(currentAccount).getChat(communityId);
        if (requestId != 0 || community == null) {
            return;
        }
        TL_communities.processAllPeerLinkRequests request = new TL_communities.processAllPeerLinkRequests();
        request.community = MessagesController.getInputChannel(community);
        request.approve = approve;
        if (withProgress) {
            progressDialog = new AlertDialog(3, activity, resourcesProvider);
            progressDialog.showDelayed(500);
            send(request, new RequestCallback(this, 0), true);
        } else {
            send(request, new RequestCallback(this, 2), false);
        }
    }
}
