/*
 * Carries a request's answer, its error, an int and one more object to the object that asked, and
 * hands them over in run, which picks the target's type by kind.
 */
package app.clicks;

import java.util.HashSet;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.h31;
import org.telegram.ui.b9_2;

/**
 * Hands a request's answer (or error) to whoever asked; kind 7: b9_2 with the set it asked about,
 * 16: the cell h31 with the text it sent.
 */
public final class ResponseRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final int extra;
    public final Object arg;

    /**
     * The kind 7 path: the owner goes into target and the set into arg, so run can cast both back.
     */
    public ResponseRunnable(TLObject response, int extra, HashSet set, TLRPC.TL_error error, b9_2 owner, int kind) {
        this.kind = kind;
        this.target = owner;
        this.response = response;
        this.error = error;
        this.extra = extra;
        this.arg = set;
    }

    /**
     * The cell path: the text goes into arg; run takes it for any kind other than 7, so kind here
     * must not be 7.
     */
    public ResponseRunnable(h31 cell, int extra, TLRPC.TL_error error, TLObject response, TLRPC.TL_textWithEntities text, int kind) {
        this.kind = kind;
        this.target = cell;
        this.response = response;
        this.error = error;
        this.extra = extra;
        this.arg = text;
    }

    @Override
    public void run() {
        // Only 7 selects the b9_2 call; kind 16, or any other value, falls to the h31 cast.
        if (kind == 7) {
            ((b9_2) target).onResult(extra, (HashSet) arg, response, error);
        } else {
            ((h31) target).onResult(extra, (TLRPC.TL_textWithEntities) arg, response, error);
        }
    }
}
