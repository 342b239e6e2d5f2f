package org.telegram.ui.Cells;

import android.content.Context;

import org.telegram.tgnet.TLRPC;

/** A chat cell that shows a message's reactions and plays the animation of one being added. */
public class ReactionsCell extends ChatCellBase {
    /** The reaction whose animation plays last, and where it starts. */
    public TLRPC.ReactionCount animatingReaction;
    public float animationX;
    public float animationY;

    public ReactionsCell(Context context) {
        super(context);
    }

    public void animateReaction(TLRPC.ReactionCount reaction, boolean animated, float x, float y) {
        animatingReaction = reaction;
        animationX = x;
        animationY = y;
        invalidate();
    }
}
