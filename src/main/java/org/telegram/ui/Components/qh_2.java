package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * Told by the attach sheet's photo page what the user did: w is a button of the sheet (with the send
 * options), y the picked media, i work to run once the UI is idle.
 */
public interface qh_2 {
    boolean l();

    boolean x();

    void p(Object wallpaper);

    void m();

    void r(TLRPC.User bot);

    void y(ArrayList media, CharSequence caption, boolean notify, int scheduleDate, int flags, long effectId, boolean invertMedia, long payStars);

    void w(int button, boolean notify, boolean grouped, int scheduleDate, int flags, long effectId, boolean invertMedia, boolean forceDocument, long payStars);

    void o();

    void i(IdleTask task);
}
