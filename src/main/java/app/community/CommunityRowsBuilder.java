/*
 * ResultCallback whose kind picks the job. Kinds 0 and 3 pass a row list to applyRows, with true
 * and false respectively. Kind 1 shows an error. Kind 2 handles a member-list load result. Kind 4
 * fills the header rows: a spacer, the pin toggle, the requests section and up to four member
 * sections. Other kinds fill the footer rows: spacers, a description, an info line, a counted
 * header and the presenter's suggestions.
 */
package app.community;

import android.widget.FrameLayout;

import com.rovegram.messenger.R;

import java.util.ArrayList;

import app.communityrows.PendingRequestsRow;
import app.util.MemberLists;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UiUtils;
import org.telegram.messenger.ChatParticipant;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.FileNameUtils;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemHolder;

public final class CommunityRowsBuilder implements ResultCallback {

    /*
     * facade type
     */
    public final CommunitySheet fragment;
    public final int kind;



    public CommunityRowsBuilder(CommunitySheet fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }



    /*
     * interface methods
     */
    @Override
    public void accept(Object r0, Object r1) {
        switch (kind) {
        case 0:
            fragment.applyRows((ArrayList<ItemHolder>) r0, true);
            break;
        case 1:
            // Only a TL_error shows anything. Any other result is ignored.
            if (r1 instanceof TLRPC.TL_error error) {
                FileNameUtils.showError((FrameLayout) fragment.container, fragment.resourcesProvider, error, false);
            }
            break;
        case 2:
            // The loading state ends before branching, so it stops on errors too.
            fragment.loadingView.setLoading(false);
            if (r1 instanceof TLRPC.TL_error error) {
                FileNameUtils.showError((FrameLayout) fragment.container, fragment.resourcesProvider,
                                        error, false);
            } else {
                final ArrayList members = (ArrayList) r0;

                // display list or error
                if (null != members) {
                    // assign
                    fragment.members = members;
                    if (members.isEmpty()) {
                        UiUtils.showLocalizedBulletin(null, 2131751905,
                                              BulletinFactory.of((FrameLayout) fragment.container, fragment.resourcesProvider),
                                              R.raw.info, 36);
                    } else {
                        fragment.membersPanel.listView.listAdapter.update(false);
                        // The list adapter updates first, then the sheet's adapter refreshes with
                        // 2.
                        fragment.adapter.refresh(2);
                    }
                }
            }
            break;
        case 3:
            fragment.applyRows((ArrayList<ItemHolder>) r0, false);
            break;
        case 4:
            buildHeaderRows((ArrayList<ItemHolder>) r0);
            break;
        default:
            buildFooterRows((ArrayList<ItemHolder>) r0);
            break;
        }
    }



    /*
     * helpers
     */
    private void buildFooterRows(ArrayList<ItemHolder> rows) {
        final CommunityPresenter presenter = fragment.presenter;
        // The leading spacer is 35% of the display height. For example, 2000px gives 700.
        rows.add(ItemHolder.space(99, (int)(AndroidUtilities.displaySize.y * 0.35f)));
        rows.add(ItemHolder.space(0, AndroidUtilities.dp(48)));

        // Holders of right 2 get text whose tagged part runs CommunityActionRunnable kind 2, which
        // opens the community info and dismisses the sheet. Others get plain text.
        if (ChatRights.hasRight(2, fragment.communityChat)) {
            final String pattern = LocaleController.getString(2131751894, null);
            final var clickCallback = new CommunityActionRunnable(fragment, 2);
            var content = AndroidUtilities.replaceTags(
                AndroidUtilities.replaceSingleTag(pattern, clickCallback), true
            );
            rows.add(ItemHolder.description(1, content));
        } else {
            rows.add(ItemHolder.description(1, LocaleController.getString(2131751893, null)));
        }

        final var infoText = fragment.suggestedInfo;
        rows.add(ItemHolder.info(2, infoText));

        // The header text is pluralized by pendingCount.
        rows.add(ItemHolder.header(3, LocaleController.getPluralString(presenter.pendingCount,
                                                      "CommunityPendingRequestsSuggestedHeader")));
        presenter.addSuggestions(rows);
    }

    private void buildHeaderRows(ArrayList<ItemHolder> rows) {
        final float footerRatio = 0.25f;
        final int peekHeight = (int)(AndroidUtilities.displaySize.y * footerRatio);
        // The spacer is 25% of the display height, capped at the status bar plus 176dp. For
        // example, with 2000px, a 60px status bar and density 3, the result is min(588, 500) =
        // 500.
        final int maxHeight = Math.min(AndroidUtilities.statusBarHeight + AndroidUtilities.dp(176), peekHeight);
        rows.add(ItemHolder.space(99, maxHeight));
        rows.add(ItemHolder.space(0, AndroidUtilities.dp(56)));

        // assign checkbox items
        String name, subtitle;
        name = LocaleController.getString(2131751849, null);
        var item = new ItemHolder(39);
        // Id 101 is the one CommunityRowListener toggles pinning for.
        item.id = 101;
        item.title = name;
        item.pad = 0;
        item.setChecked(fragment.isPinned);
        rows.add(item);

        subtitle = LocaleController.getString(2131751848, null);
        rows.add(ItemHolder.description(2, subtitle));

        // assign requests section
        final CommunityPresenter presenter = fragment.presenter;
        // Exactly one pending request with exactly one suggestion is shown inline under a header.
        // Otherwise any pending count above 0 gets a summary row with id 100.
        if (presenter.hasSuggestions && presenter.pendingCount == 1 && presenter.suggestions != null &&
            presenter.suggestions.size() == 1)
        {
            rows.add(ItemHolder.header(3,
                    LocaleController.getString(2131751904, null)));
            presenter.addSuggestions(rows);
            rows.add(ItemHolder.space(5, AndroidUtilities.dp(14.33f)));
        } else if (presenter.pendingCount > 0) {
            // insert requests item
            final int pendingCount = presenter.pendingCount;
            final int pendingTotal = presenter.pendingTotal;
            // The fixed title is used when every request is counted, and a pluralized one
            // otherwise. For example, 3 of 7 gives the plural for 3 and the subtitle "7". A total
            // of 0 gives no subtitle.
            name = pendingCount == pendingTotal ? LocaleController.getString(2131751895, null) :
                    LocaleController.getPluralString(pendingCount, "CommunityPendingRequestsRow");
            subtitle = pendingTotal > 0 ? Integer.toString(pendingTotal) : null;

            final ItemHolder requests = ItemHolder.forClass(PendingRequestsRow.class);
            requests.id = 100;
            requests.iconRes = R.drawable.filled_requests_24;
            requests.title = name;
            requests.subtitle = subtitle;
            // Two ARGB ints are packed into one long, the first in the high 32 bits. The mask is
            // needed because the second int is negative and would otherwise sign-extend, setting
            // all of the high bits.
            requests.colors = ((long) 0xFF1387E1 << 32) | (0xFF1CA5ED & 0xFFFFFFFFL);
            requests.enabled = true;
            rows.add(requests);
            rows.add(ItemHolder.space(5, AndroidUtilities.dp(14.33f)));
        }


        final int currentAccount = fragment.accountId;
        final long communityId = fragment.communityId;
        final MemberLists out = MessagesController.getInstance(currentAccount).getMemberLists(communityId);

        // four member sections, separated by spaces
        final ArrayList<?> admins = (ArrayList<?>) out.first;
        // Tracks whether an earlier section was added, so a 12dp spacer goes only between
        // non-empty sections and never before the first one.
        boolean hadPrevious = false;
        if (!admins.isEmpty()) {
            rows.add(ItemHolder.header(21,
                                       LocaleController.getString(2131751878, null)));
            for (final Object admin : admins) {
                // Each list element is cast to ChatParticipant before its row is built.
                rows.add(MemberRowBuilder.create((ChatParticipant) admin, fragment));
            }
            hadPrevious = true;
        }

        // If admins is empty, this section, when present, starts without a spacer.
        final ArrayList<?> restricted = (ArrayList<?>) out.second;
        if (!restricted.isEmpty()) {
            if (hadPrevious) {
                rows.add(ItemHolder.space(22, AndroidUtilities.dp(12)));
            }
            rows.add(ItemHolder.header(23,
                                       LocaleController.getString(2131751875, null)));
            for (final Object ban : restricted) {
                rows.add(MemberRowBuilder.create((ChatParticipant) ban, fragment));
            }
            hadPrevious = true;
        }

        // Each section has its own header and spacer ids, 21 to 27, so the rows stay distinct.
        final ArrayList<?> pending = (ArrayList<?>) out.third;
        if (!pending.isEmpty()) {
            if (hadPrevious) {
                rows.add(ItemHolder.space(24, AndroidUtilities.dp(12)));
            }
            rows.add(ItemHolder.header(25,
                    LocaleController.getString(2131751876, null)));
            for (final Object invite : pending) {
                rows.add(MemberRowBuilder.create((ChatParticipant) invite, fragment));
            }
            hadPrevious = true;
        }

        // The last section does not set hadPrevious, because no section follows it.
        final ArrayList<?> removed = (ArrayList<?>) out.fourth;
        if (!removed.isEmpty()) {
            if (hadPrevious) {
                rows.add(ItemHolder.space(26, AndroidUtilities.dp(12)));
            }
            rows.add(ItemHolder.header(27,
                    LocaleController.getString(2131751873, null)));
            for (final Object removal : removed) {
                rows.add(MemberRowBuilder.create((ChatParticipant) removal, fragment));
            }
        }
    }
}
