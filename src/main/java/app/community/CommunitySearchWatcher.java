/*
 * TextWatcher that acts only after the text has changed. Kind 0 stores the text as the sheet's
 * search query and runs the header search for the community, passing whether the previous query
 * was empty. Other kinds store the text as the members query and update the search panel adapter.
 */
package app.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class CommunitySearchWatcher implements TextWatcher {

    /*
     * facade type
     */
    public final CommunitySheet fragment;
    public final int kind;



    public CommunitySearchWatcher(CommunitySheet sheet, int kind) {
        this.fragment = sheet;
        this.kind = kind;
    }



    /*
     * interface methods
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence r0, int r1, int r2, int r3) {
        // ignore
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final String query;
        final boolean emptyQuery;
        switch (kind) {
        case 0:
            query = editable.toString();
            // Read before the overwrite below, so this reflects the previous query, not the new
            // one.
            emptyQuery = TextUtils.isEmpty(fragment.searchQuery);
            fragment.searchQuery = query;
            fragment.headerSearchView.applySearch(0L, fragment.communityId,
                                                  0L, 0L, null,
                                                  false, query, emptyQuery);
            break;
        default:
            query = editable.toString();
            fragment.membersQuery = query;
            // The members list filters through the adapter update, which reads the new query.
            fragment.searchPanel.adapter.update(true);
            break;
        }
    }
}
