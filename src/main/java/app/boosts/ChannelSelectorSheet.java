/*
 * A sheet that keeps the picked channels in selectedChats; updateList here only increments
 * listUpdates, whatever flags it is given.
 */
package app.boosts;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

import java.util.ArrayList;

/** Picks channels (giveaway participants): selectedChats and the list showing them. */
public class ChannelSelectorSheet extends r2_2 {
    public final ArrayList<TLRPC.Chat> selectedChats = new ArrayList<>();
    public int listUpdates;

    public ChannelSelectorSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }

    public void updateList(boolean animated, boolean notify) {
        listUpdates++;
    }
}
