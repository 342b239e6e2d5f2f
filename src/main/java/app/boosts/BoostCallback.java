/*
 * Runs when the account's boosts come back after slots were moved. It stops the action button's
 * loading state, stores the new boosts on the sheet, adds each chat id from channelIds to the
 * sheet's movedFrom list, clears the selection and dismisses the sheet.
 */
package app.boosts;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

/** Kind 1: slots moved to chat: the sheet keeps the new slots, records the chats they left and closes. */
public class BoostCallback implements Utilities.Callback<TL_stories.TL_premium_myBoosts> {
    public final ReassignBoostSheet sheet;
    public final TLRPC.Chat chat;
    public final ArrayList slots;
    public final HashSet channelIds;
    public final int kind;

    public BoostCallback(ReassignBoostSheet sheet, TLRPC.Chat chat, ArrayList slots, HashSet channelIds, int kind) {
        this.sheet = sheet;
        this.chat = chat;
        this.slots = slots;
        this.channelIds = channelIds;
        this.kind = kind;
    }

    @Override
    public void run(TL_stories.TL_premium_myBoosts myBoosts) {
        sheet.actionButton.setLoading(false);
        sheet.myBoosts = myBoosts;
        // Each element is cast to Long, so channelIds must hold only Long ids.
        for (Object id : channelIds) {
            sheet.movedFrom.add((Long) id);
        }
        sheet.selectedBoosts.clear();
        sheet.dismiss();
    }
}
