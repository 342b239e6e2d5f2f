/*
 * Turns a three-argument callback into a transfer send from a WalletScreen2. On accept, it takes a
 * value string, a flag for attaching a payload and a ResultCallback3. It then reads the recipient
 * user, address and comment from the screen and calls WalletState.sendTransfer with the stored
 * chat id. The two kinds differ only in the codes given to the ResultTask and ErrorTask that
 * receive the outcome.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.TripleCallback;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback implements TripleCallback {
    public final int kind;
    public final WalletScreen2 owner;
    public final WalletState manager;

    public final long chatId;

    public RequestCallback(WalletScreen2 walletScreen2, WalletState walletManager, long chatId, int kind) {
        this.kind = kind;
        owner = walletScreen2;
        manager = walletManager;
        this.chatId = chatId;
    }

    @Override
    public void accept(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                // The arguments arrive untyped and are cast in order to String, Boolean and
                // ResultCallback3. Other types fail with a ClassCastException, and a null Boolean
                // fails on unboxing.
                String value = (String) obj;
                Boolean attachPayload = (Boolean) obj2;
                ResultCallback3 callback = (ResultCallback3) obj3;
                WalletScreen2 screen = owner;
                TLRPC.User user = screen.user;
                String address = owner.address;
                // The payload is built only when the caller asks for it; otherwise null is sent.
                byte[] payload = attachPayload.booleanValue() ? owner.buildPayload() : null;
                String comment = owner.comment;
                ResultTask resultTask = new ResultTask(owner, callback, 0);
                ErrorTask errorTask = new ErrorTask(owner, 2);
                final WalletState firstWallet = manager;
                firstWallet.sendTransfer(
                        user, address, chatId, value, payload, null, comment, resultTask, errorTask, null
                );
                return;
            }
            default: {
                String value2 = (String) obj;
                Boolean attachPayload2 = (Boolean) obj2;
                ResultCallback3 callback2 = (ResultCallback3) obj3;
                WalletScreen2 screen2 = owner;
                TLRPC.User user2 = screen2.user;
                String address2 = owner.address;
                byte[] payload2 = attachPayload2.booleanValue() ? owner.buildPayload() : null;
                String comment2 = owner.comment;
                // Kind 1 uses ResultTask code 1 and ErrorTask code 3, where kind 0 uses codes 0
                // and 2.
                ResultTask resultTask2 = new ResultTask(owner, callback2, 1);
                ErrorTask errorTask2 = new ErrorTask(owner, 3);
                final WalletState firstWallet = manager;
                firstWallet.sendTransfer(
                        user2, address2, chatId, value2, payload2, null, comment2, resultTask2, errorTask2, null
                );
                return;
            }
        }
    }

}
