package inline;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A screen running an inline query; it keeps the last answer. */
public class QueryHost {
    public Object[] lastResult;

    public void onQueryResult(int extra, TLObject response, String query) {
        lastResult = new Object[]{extra, response, query};
    }
}
