/*
 * Callbacks an ActionCell makes to its screen: presses, long presses, link taps, reactions,
 * premium gift taps and effects, plus changes in its attachment, size and visibility. Every method
 * takes the cell itself as its first argument.
 */
package org.telegram.ui.Cells;

import org.telegram.tgnet.TLRPC;

public interface ActionCellDelegate {
    /**
     * Gets the long press position as viewX and viewY and answers with a boolean.
     */
    boolean onActionCellLongPressed(ActionCell offscreenCell, float viewX, float viewY);
    void onActionCellUpdated(ActionCell offscreenCell);
    void onActionCellReactionPressed(ActionCell offscreenCell, TLRPC.ReactionCount reaction, boolean visible, float totalArea, float reactionX);
    void onActionCellPressed(ActionCell offscreenCell, int id);
    void onPremiumGiftPressed(ActionCell offscreenCell, TLRPC.TL_premiumGiftOption option, String slug);
    void onActionCellAttached(ActionCell offscreenCell);
    void onActionCellSizeChanged(ActionCell offscreenCell, int width, int height);
    void onActionCellEffect(ActionCell offscreenCell, TLRPC.Document document, TLRPC.VideoSize videoSize);
    void onActionCellShown(ActionCell offscreenCell);
    void onActionCellLinkPressed(ActionCell offscreenCell, String url);
    void onActionCellHidden(ActionCell offscreenCell);
}
