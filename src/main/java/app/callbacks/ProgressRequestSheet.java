package app.callbacks;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A sheet that sends a request while a progress dialog shows. The last answer it took is kept (kind, response, error). */
public class ProgressRequestSheet extends org.telegram.ui.ActionBar.r2_2 implements RequestOwner {
    public int lastKind = -1;
    public TLObject lastResponse;
    public TLRPC.TL_error lastError;
    public Object[] lastExtras;
    public ProgressRequestSheet(android.content.Context context, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }

    @Override
    public void onRequestResult(int kind, TLObject response, TLRPC.TL_error error, Object[] extras) {
        lastKind = kind;
        lastResponse = response;
        lastError = error;
        lastExtras = extras;
    }
}
