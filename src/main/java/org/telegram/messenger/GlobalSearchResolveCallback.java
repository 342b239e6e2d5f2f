package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

/**
 * The end of resolving the username of a "tag@name" hashtag search: a known peer resumes the
 * search, which now runs inside that peer; an unknown one ends it with no results (notification 71
 * with the finished flag).
 */
public final class GlobalSearchResolveCallback implements Utilities.Callback<TLObject> {
    public final HashtagSearchHistory history;
    public final PagedResults state;
    public final String token;
    public final String username;
    public final Runnable[] cancelSearch;
    public final int classGuid;
    public final int searchType;
    public final int direction;

    public GlobalSearchResolveCallback(HashtagSearchHistory history, PagedResults state, String token, String username, Runnable[] cancelSearch, int classGuid, int searchType, int direction) {
        this.history = history;
        this.state = state;
        this.token = token;
        this.username = username;
        this.cancelSearch = cancelSearch;
        this.classGuid = classGuid;
        this.searchType = searchType;
        this.direction = direction;
    }

    @Override
    public void run(TLObject peer) {
        if (state.cancelCallback != cancelSearch[0]) {
            return;
        }
        state.cancelCallback = null;
        state.loading = false;
        if (peer != null) {
            history.search(classGuid, searchType, direction, token);
        } else {
            state.finished = true;
            NotificationCenter.getInstance(history.accountId).postNotificationName(71, classGuid, 0, true, state.getPagingFlags(), state.position, 0);
        }
    }
}
