package org.telegram.ui.Components;

import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * The "compose with AI" panel of a message draft. It offers three results (slots 0, 1, 2: e.g. translated,
 * restyled, corrected) and its list (K2) shows them. The names are the ones its request callbacks use:
 * C2 container, J0 colours, M2 the slot being requested (-1: none), N2 a request is running, F2 the last request
 * failed, G2 the premium limit was hit, O2/P2 the last request per slot (plain and rich), V1/Y1/b2 slot 0/1/2 is
 * loading, W1/Z1 the plain results of slots 0/1, c2/e2 slot 2's changes and result, X1/a2/d2_3 the rich results.
 */
public class e0_2 {
    public final FrameLayout C2;
    public final ActionBarHost J0;
    public ItemListAdapter K2;
    public int M2 = -1;
    public boolean N2;
    public boolean F2;
    public boolean G2;
    public final TLRPC.TL_messages_composeMessageWithAI[] O2 = new TLRPC.TL_messages_composeMessageWithAI[3];
    public final TLRPC.TL_messages_composeRichMessageWithAI[] P2 = new TLRPC.TL_messages_composeRichMessageWithAI[3];
    public boolean V1;
    public boolean Y1;
    public boolean b2;
    public CharSequence W1;
    public CharSequence Z1;
    public CharSequence c2;
    public CharSequence e2;
    public TL_iv.RichMessage X1;
    public TL_iv.RichMessage a2;
    public TL_iv.RichMessage d2_3;
    /** How many times the panel's state was shown again (u1). */
    public int stateUpdates;

    public e0_2(FrameLayout container, ActionBarHost resourcesProvider) {
        C2 = container;
        J0 = resourcesProvider;
    }

    /** Shows the panel's state again (loading, failed, limit hit). */
    public void u1(boolean animated) {
        stateUpdates++;
        if (K2 != null) {
            K2.update(animated);
        }
    }
}
