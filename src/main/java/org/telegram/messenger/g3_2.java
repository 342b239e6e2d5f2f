package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Whether the account can boost a chat now: a may boost; b has no boost left to give (more are
 * needed); c the chat (negative peer id) a free slot would be taken from (0 none); e the account
 * has several slots; f seconds to wait before boosting again; h the account's slots; k the chat.
 */
public class g3_2 {
    public boolean a;
    public boolean b;
    public long c;
    public boolean e;
    public int f;
    public TL_stories.TL_premium_myBoosts h;
    public TLRPC.Chat k;
}
