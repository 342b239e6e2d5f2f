package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** Told by the attach sheet's location page which place the user picked. */
public interface yh_2 {
    void b(TLRPC.MessageMedia media, int live, boolean notify, int scheduleDate, long payStars);
}
