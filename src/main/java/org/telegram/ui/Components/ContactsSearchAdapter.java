package org.telegram.ui.Components;

import java.util.ArrayList;

/**
 * Results of the local contacts search. searchId names the search whose results may still be shown;
 * -1 after an empty query.
 */
public class ContactsSearchAdapter extends BaseListAdapter {
    public int searchId;
    public ArrayList<Object> searchResult = new ArrayList<>();
    public ArrayList<CharSequence> searchResultNames = new ArrayList<>();
}
