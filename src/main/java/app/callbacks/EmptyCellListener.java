/*
 * A do-nothing q0_2: every void method ignores its arguments, h returns true, A2 returns false, U0
 * returns null, and a and d return 0.
 */
package app.callbacks;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.q0_2;
import org.telegram.ui.Cells.s0_2;

/**
 * The class holds no fields, so one instance behaves the same as any other and can be reused.
 */
public final class EmptyCellListener implements q0_2 {
    public EmptyCellListener() {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void D1(long id) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void E1(s0_2 cell) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void E2(s0_2 cell, TLRPC.ReactionCount reactionCount, boolean z, float f, float f2) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void M(s0_2 cell, int i) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void S1(s0_2 cell, TLRPC.TL_premiumGiftOption option, String str) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void V0(TLRPC.TL_chatInviteExported invite) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final boolean A2(s0_2 cell, float f, float f2) {
        // This is a fixed answer that does not depend on the cell or the coordinates.
        return false;
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void f0(s0_2 cell) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final boolean h() {
        // This is the only method that returns a true value. Every other boolean or object result
        // here is false, null or zero.
        return true;
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void l0(s0_2 cell, int i, int i2) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void m1(s0_2 cell, TLRPC.Document document, TLRPC.VideoSize videoSize) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void o0(s0_2 cell) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void s2(s0_2 cell, String str) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final void w0(s0_2 cell) {
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final BaseFragment U0() {
        // A caller that uses this result must handle null, because no fragment is ever supplied.
        return null;
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final long a() {
        // Returns 0L whatever the state, as d does below.
        return 0L;
    }

    @Override // org.telegram.ui.Cells.q0_2
    public final long d() {
        return 0L;
    }
}
