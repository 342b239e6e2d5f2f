package chain;

import org.telegram.messenger.TrustAnchor;

/**
 * The result of walking a bounded root-rotation chain: the last verified anchor, and whether the
 * chain reached the root version it announced.
 */
public final class ChainStep {
    public final int kind;
    public final TrustAnchor anchor;
    public final boolean complete;

    public ChainStep(int kind, TrustAnchor anchor, boolean complete) {
        this.kind = kind;
        this.anchor = anchor;
        this.complete = complete;
    }
}
