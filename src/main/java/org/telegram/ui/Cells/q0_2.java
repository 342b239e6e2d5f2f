package org.telegram.ui.Cells;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** What a chat message cell asks of its screen: taps on its parts, and the screen's state. */
public interface q0_2 {
    void D1(long id);

    void E1(s0_2 cell);

    void E2(s0_2 cell, TLRPC.ReactionCount reaction, boolean longPress, float x, float y);

    void M(s0_2 cell, int position);

    void S1(s0_2 cell, TLRPC.TL_premiumGiftOption option, String slug);

    void V0(TLRPC.TL_chatInviteExported invite);

    boolean A2(s0_2 cell, float x, float y);

    void f0(s0_2 cell);

    boolean h();

    void l0(s0_2 cell, int x, int y);

    void m1(s0_2 cell, TLRPC.Document document, TLRPC.VideoSize videoSize);

    void o0(s0_2 cell);

    void s2(s0_2 cell, String url);

    void w0(s0_2 cell);

    BaseFragment U0();

    long a();

    long d();
}
