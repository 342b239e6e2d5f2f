/*
 * Holds an inline query's answer until it runs, then passes its extra value, response and query
 * text unchanged to the host's onQueryResult.
 */
package org.telegram.ui.Components;

import inline.QueryHost;

import org.telegram.tgnet.TLObject;

/** Hands an inline query's answer to its screen (kind 24). */
public final class ps0 implements Runnable {
    public final QueryHost host;
    public final int extra;
    public final TLObject response;
    public final String query;
    public final int kind;

    public ps0(QueryHost host, int extra, TLObject response, String query, int kind) {
        this.host = host;
        this.extra = extra;
        this.response = response;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The host receives these three values in the order the constructor took them.
        host.onQueryResult(extra, response, query);
    }
}
