/*
 * Handles three server replies for CommunityPresenter, chosen by mode. Mode 0 ends a blocking
 * action, mode 1 appends a page of peer link requests, and any other mode only reports errors.
 * Each mode writes into the presenter's shared fields. Modes 0 and 1 notify its PanelListener when
 * one is set.
 */
package app.community;

import java.util.ArrayList;

import org.telegram.messenger.e80;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;

public final class RequestCallback implements e80 {
    public final int mode;
    public final CommunityPresenter owner;

    public RequestCallback(CommunityPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // mode picks which request this callback answers
    @Override
    public final void a(Object result, Object object) {
        switch (this.mode) {
            case 0: {
                TLRPC.Bool bool = (TLRPC.Bool) result;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object;
                CommunityPresenter owner = this.owner;
                // progressDialog must be non-null here, since dismiss is called without a check.
                // It and requestId are reset before the error check, so they are cleared on both
                // success and failure.
                owner.progressDialog.dismiss();
                owner.progressDialog = null;
                owner.requestId = 0;
                if (tL_error == null) {
                    PanelListener panelListener = owner.listener;
                    if (panelListener != null) {
                        panelListener.close();
                    }
                } else {
                    owner.fragment.showForError(tL_error, false);
                }
                break;
            }
            case 1: {
                TL_communities.PeerLinkRequests peerLinkRequests = (TL_communities.PeerLinkRequests) result;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object;
                CommunityPresenter owner = this.owner;
                // loading is cleared even when the page is null. In that case items, offset and
                // count keep their values and the listener is not called.
                owner.loading = false;
                if (peerLinkRequests != null) {
                    // The first page creates the list and later pages append to it, so items must
                    // be set back to null to start over.
                    if (owner.items == null) {
                        owner.items = new ArrayList(peerLinkRequests.requests);
                    } else {
                        owner.items.addAll(peerLinkRequests.requests);
                    }
                    owner.nextOffset = peerLinkRequests.next_offset;
                    owner.totalCount = peerLinkRequests.total_count;
                    // A null next_offset is the only sign of the last page; total_count is stored
                    // as the server sent it.
                    owner.endReached = owner.nextOffset == null;
                    owner.refreshState();
                    PanelListener panelListener = owner.listener;
                    if (panelListener != null) {
                        panelListener.refresh();
                    }
                }
                break;
            }
            default: {
                TLRPC.Bool bool = (TLRPC.Bool) result;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object;
                CommunityPresenter owner = this.owner;
                if (tL_error == null) {
                    owner.getClass();
                } else {
                    owner.fragment.showForError(tL_error, false);
                }
                break;
            }
        }
    }
}
