package reactions;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.OverlayDrawable;

/** The full-screen effect of a reaction being added; the overlay draws it over the chat. */
public class ReactionEffect {
    public final TLRPC.ReactionCount reactionCount;
    public final OverlayDrawable overlay;

    public ReactionEffect(TLRPC.ReactionCount reactionCount, OverlayDrawable overlay) {
        this.reactionCount = reactionCount;
        this.overlay = overlay;
    }
}
