/*
 * Reacts to search input and to loaded results for a search fragment. Kind 0 stores the new query
 * text and, depending on the fragment's search mode, re-posts the shared search runnable, restores
 * recent entries when the text is empty, or just rebuilds the list. Any other kind takes a result
 * list and shows it as the recent entries, but only while a query is set.
 */
package app.chat.ui;

import android.text.TextUtils;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;

public final class SearchCallback implements l80 {

    public final int kind;
    public final SearchFragment fragment;

    public SearchCallback(SearchFragment fragment, int kind) {

        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object result) {

        int kind = this.kind;
        var fragment = this.fragment;

        var recent = fragment.recent;
        var searchRunnable = fragment.searchRunnable;

        switch (kind) {

            case 0 -> {

                String r = (String) result;
                fragment.query = r;

                // Search modes other than 1, 2 and 3 only store the query.
                switch (fragment.searchMode) {
                    case 1 -> {

                        // The same searchRunnable is cancelled and then reposted with 350L on
                        // each change.
                        AndroidUtilities.cancelRunOnUIThread(searchRunnable);
                        AndroidUtilities.runOnUIThread(searchRunnable, 350L);
                    }
                    case 2 -> {

                        // In mode 2, clearing the text cancels any pending search, refills recent
                        // from the stored entries for fragment.user.id and rebuilds the list
                        // instead of searching.
                        if (TextUtils.isEmpty(r)) {

                            AndroidUtilities.cancelRunOnUIThread(searchRunnable);
                            recent.clear();
                            recent.addAll(GiftUtils.getRecent(fragment.user.id));
                            fragment.rebuildList(false, true);
                            fragment.setEmpty(true);
                        } else {

                            AndroidUtilities.cancelRunOnUIThread(searchRunnable);
                            AndroidUtilities.runOnUIThread(searchRunnable, 350L);
                        }
                    }
                    case 3 -> {

                        fragment.rebuildList(false, true);
                        fragment.setEmpty(true);
                    }
                }
            }
            default -> {

                List r = (List) result;
                // Results that arrive while the query is null or empty are ignored, leaving recent
                // unchanged.
                if (!TextUtils.isEmpty(fragment.query)) {

                    recent.clear();
                    recent.addAll(r);
                    fragment.updateList(true, true);
                    fragment.setEmpty(true);
                }
            }
        }
    }
}
