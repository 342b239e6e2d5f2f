package org.telegram.messenger;

/** What a lookup was asked for: the account and the query. */
public final class RequestInfo {
    public final int account;
    public final String query;

    public RequestInfo(int account, String query) {
        this.account = account;
        this.query = query;
    }
}
