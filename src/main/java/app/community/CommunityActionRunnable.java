/*
 * Runnable whose action is picked by kind. Kinds 0 and 1 reset the community list or the members
 * panel and its footer, set the sheet's pending-scroll flag, and take keyboard and focus away from
 * the matching search field. Any other kind opens CommunityInfoFragment for the sheet's community
 * and dismisses the sheet. CommunityRowsBuilder passes kind 2 as the click target of a tagged
 * link.
 */
package app.community;

import android.os.Bundle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.SearchField;

public final class CommunityActionRunnable implements Runnable {

    /*
     * facade type
     */
    public final CommunitySheet fragment;
    public final int kind;



    public CommunityActionRunnable(CommunitySheet sheet, int kind) {
        this.fragment = sheet;
        this.kind = kind;
    }



    /*
     * interface methods
     */
    @Override
    public void run() {
        final SearchField field;
        switch (kind) {
        case 0:
            fragment.communityScreen.listView.layoutManager.i1(
                1, fragment.systemInsets.b, false
            );
            fragment.searchFooter.setState(false, true);
            // Set on the shared sheet right after the layout-manager call, so the sheet can react
            // to the scroll that follows.
            fragment.scrollPending = true;
            field = fragment.nameSearchField;
            // Hide the keyboard before clearing focus, using the same field instance for both
            // steps.
            AndroidUtilities.hideKeyboard(field.input);
            field.input.clearFocus();
            break;
        case 1:
            fragment.membersPanel.listView.layoutManager.i1(
                1, fragment.systemInsets.b, false
            );
            fragment.membersFooter.setState(false, true);
            fragment.scrollPending = true;
            field = fragment.membersSearchField;
            AndroidUtilities.hideKeyboard(field.input);
            field.input.clearFocus();
            break;
        // Every kind other than 0 and 1 lands here, including the 2 used by
        // CommunityRowsBuilder.buildFooterRows.
        default:
            final Bundle bundle = new Bundle();
            bundle.putLong("community_id", fragment.communityId);
            // The info fragment is pushed on the parent fragment, not on the sheet, so dismissing
            // the sheet afterwards does not close it.
            fragment.parentFragment.presentFragment(new CommunityInfoFragment(bundle));
            fragment.dismiss();
            break;
        }
    }
}
