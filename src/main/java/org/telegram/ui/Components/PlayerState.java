package org.telegram.ui.Components;

import org.telegram.messenger.LoopRange;

/** A preview's player and the range it loops over, if any. */
public class PlayerState {
    public VideoPlayer player;
    public LoopRange loopRange;
}
