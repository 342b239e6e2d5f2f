/*
 * Bundles a participants request with its response and error so a later run can hand all three to
 * ProfileActivity.onParticipantsResult in request, response, error order; the kind is stored but
 * never read.
 */
package org.telegram.ui;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Hands the profile's participants answer to the profile (kind 0). */
public final class mu0 implements Runnable {
    public final ProfileActivity fragment;
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final TLRPC.TL_channels_getParticipants request;
    public final int kind;

    public mu0(ProfileActivity fragment, TLRPC.TL_error error, TLObject response, TLRPC.TL_channels_getParticipants request, int kind) {
        this.fragment = fragment;
        this.error = error;
        this.response = response;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onParticipantsResult(request, response, error);
    }
}
