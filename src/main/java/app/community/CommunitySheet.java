package app.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.SearchField;

/**
 * Bottom sheet of one community: the community screen (with its name search) and the members panel
 * (with its own search), each with a footer.
 */
public class CommunitySheet extends r2_2 implements NotificationCenter.NotificationCenterDelegate {

    /** A list in the sheet, scrolled by position through its layout manager. */
    public static class PanelList extends ListDialogBase {
        public final v4.a0_2 layoutManager;

        public PanelList(Context context, int account, ResultCallback fill, ActionBarHost resourcesProvider) {
            this(context, account, fill, null, null, resourcesProvider);
        }

        public PanelList(Context context, int account, ResultCallback fill, org.telegram.messenger.ClickCallback click, org.telegram.messenger.ChangeCallback longClick, ActionBarHost resourcesProvider) {
            super(context, account, 0, true, fill, click, longClick, resourcesProvider);
            layoutManager = new v4.a0_2(this);
            setLayoutManager(layoutManager);
        }
    }

    /** One page of the sheet: its list and the list's adapter. */
    public static final class Panel {
        public final PanelList listView;
        public final org.telegram.ui.Components.ItemListAdapter adapter;

        Panel(PanelList listView) {
            this.listView = listView;
            this.adapter = listView.listAdapter;
        }
    }

    /** The bar under a panel; setState shows or hides it. */
    public static final class Footer extends FrameLayout {
        public Footer(Context context) {
            super(context);
        }

        public void setState(boolean shown, boolean animated) {
            setVisibility(shown ? VISIBLE : GONE);
        }
    }

    /** The community screen's search results header: holds the query it shows results for. */
    public static final class HeaderSearchView extends FrameLayout {
        public String query = "";
        public long communityId;

        public HeaderSearchView(Context context) {
            super(context);
            setVisibility(GONE);
        }

        public void applySearch(long dialogId, long communityId, long minDate, long maxDate, Object filter,
                                boolean global, String query, boolean wasEmpty) {
            this.communityId = communityId;
            this.query = query == null ? "" : query;
            setVisibility(TextUtils.isEmpty(this.query) ? GONE : VISIBLE);
        }

        public void applyInsets(int top, int bottom, boolean animated) {
            setPadding(0, top, 0, bottom);
        }
    }

    /** The sheet's lists by page: 1 the community screen, 2 the members panel. */
    public final class Pages {
        public void refresh(int page) {
            (page == 2 ? membersPanel : communityScreen).adapter.update(false);
        }
    }

    public final BaseFragment parentFragment;
    public final int accountId;
    public final long communityId;
    public final View container;
    public TLRPC.Chat communityChat;

    public final Panel communityScreen;
    public final Panel membersPanel;
    /** The panel the members search filters (the members panel). */
    public final Panel searchPanel;
    public final HeaderSearchView headerSearchView;
    public final SearchField nameSearchField;
    public final SearchField membersSearchField;
    public final Footer searchFooter;
    public final Footer membersFooter;

    public String searchQuery;
    public String membersQuery;
    public boolean scrollPending;
    public i0.c_2 systemInsets = i0.c_2.e;
    public i0.c_2 imeInsets = i0.c_2.e;
    /** The community's members: the chats and users its linked peers name. */
    public ArrayList<Object> members = new ArrayList<>();
    public final Pages adapter = new Pages();
    /** The community screen's list. */
    public final PanelList listView;
    public final CommunityPresenter presenter;
    /** Shown while the members load. */
    public final org.telegram.ui.LoadingPanel loadingView;
    /** The info text under the description on the footer (none by default). */
    public CharSequence suggestedInfo;
    /** The community is pinned in the account's chat list. */
    public boolean isPinned;

    public CommunitySheet(BaseFragment parentFragment, long communityId) {
        super(parentFragment.getContext(), parentFragment.getResourceProvider());
        this.parentFragment = parentFragment;
        this.accountId = parentFragment.currentAccount;
        this.communityId = communityId;
        this.container = containerView;
        Context context = getContext();
        MessagesController controller = MessagesController.getInstance(accountId);
        communityChat = controller.getChat(communityId);

        ActionBarHost host = resourcesProvider;
        TLRPC.Dialog dialog = controller.getDialog(-communityId);
        isPinned = dialog != null && dialog.pinned;
        presenter = new CommunityPresenter(parentFragment.getParentActivity(), host, org.telegram.ui.Components.BulletinFactory.of(containerView, host), accountId, communityId);
        presenter.listener = new PanelListener() {
            @Override
            public void close() {
            }

            @Override
            public void onSelected(long id) {
            }

            @Override
            public void refresh() {
                adapter.refresh(1);
            }
        };
        CommunityRowListener rowListener = new CommunityRowListener(this, 3);
        communityScreen = new Panel(new PanelList(context, accountId, new CommunityRowsBuilder(this, 4), rowListener, rowListener, host));
        membersPanel = new Panel(new PanelList(context, accountId, new CommunityRowsBuilder(this, 3), new CommunityRowListener(this, 2), rowListener, host));
        listView = communityScreen.listView;
        loadingView = new org.telegram.ui.LoadingPanel(context);
        searchPanel = membersPanel;
        headerSearchView = new HeaderSearchView(context);
        nameSearchField = new SearchField(context, new CommunitySearchWatcher(this, 0));
        membersSearchField = new SearchField(context, new CommunitySearchWatcher(this, 1));
        searchFooter = new Footer(context);
        membersFooter = new Footer(context);

        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.addView(nameSearchField);
        pages.addView(headerSearchView);
        pages.addView(communityScreen.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        pages.addView(searchFooter);
        pages.addView(membersSearchField);
        pages.addView(membersPanel.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        pages.addView(membersFooter);
        membersFooter.addView(loadingView);
        containerView.addView(pages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.chatInfoDidLoad);
        loadMembers();
        presenter.load();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatInfoDidLoad && args.length > 0 && args[0] instanceof TLRPC.ChatFull
                && ((TLRPC.ChatFull) args[0]).id == communityId) {
            loadMembers();
        }
    }

    @Override
    public void dismiss() {
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.chatInfoDidLoad);
        super.dismiss();
    }

    /** Takes the members from the community's full info, asking the server for it when not held. */
    public void loadMembers() {
        MessagesController controller = MessagesController.getInstance(accountId);
        TLRPC.ChatFull full = controller.getChatFull(communityId);
        if (full == null) {
            controller.loadFullChat(communityId, null, 0);
            return;
        }
        ArrayList<Object> list = new ArrayList<>();
        for (TL_communities.CommunityPeer peer : full.linked_peers) {
            long dialogId = n5_2.o(peer.peer);
            Object object = dialogId > 0 ? controller.getUser(dialogId) : controller.getChat(-dialogId);
            if (object != null) {
                list.add(object);
            }
        }
        members = list;
        membersPanel.adapter.update(false);
        communityScreen.adapter.update(false);
    }

    /** A tap on a members panel row: handled as on the community screen. */
    public void onRowClick(ItemHolder item) {
        new CommunityRowListener(this, 3).onRowAction(item, null, 0, null, null);
    }

    /** Rows the sheet handles itself before the row listener: none. */
    public boolean handleRowClick(ItemHolder item) {
        return false;
    }

    /** The members rows: one per member whose name holds the name search's query (header) or the members query. */
    public void applyRows(ArrayList<ItemHolder> rows, boolean header) {
        String query = header ? searchQuery : membersQuery;
        query = query == null ? "" : query.trim().toLowerCase();
        for (Object member : members) {
            String name = member instanceof TLRPC.Chat ? ((TLRPC.Chat) member).title
                    : n5_2.t(((TLRPC.User) member).id);
            if (!query.isEmpty() && (name == null || !name.toLowerCase().contains(query))) {
                continue;
            }
            ItemHolder row = ItemHolder.info(0, name);
            row.object = member;
            rows.add(row);
        }
    }
}
