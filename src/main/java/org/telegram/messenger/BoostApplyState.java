package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Whether the account can boost a chat now: canApply may boost; needMore has no boost left to give
 * (more are needed); replaceDialogId the chat (negative peer id) a free slot would be taken from
 * (0 none); multipleSlots the account has several slots; cooldownSeconds seconds to wait before
 * boosting again; myBoosts the account's slots; chat the chat.
 */
public class BoostApplyState {
    public boolean canApply;
    public boolean needMore;
    public long replaceDialogId;
    public boolean multipleSlots;
    public int cooldownSeconds;
    public TL_stories.TL_premium_myBoosts myBoosts;
    public TLRPC.Chat chat;
}
