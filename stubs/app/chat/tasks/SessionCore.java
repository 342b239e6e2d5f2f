// Stands in for media3 session's MediaSessionImpl, under the app's name: it keeps the controllers
// marked active and the entries set for each controller.
package app.chat.tasks;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import ads.AdReport;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import images.ImageLoader;
import media.Player;

/**
 * Keeps controllers marked active, each once, and each controller's last set item list.
 */
public class SessionCore {
    public final ChatSession owner;
    public final String id;
    public final ArrayList<ClientInfo> active = new ArrayList<>();
    public final HashMap<ClientInfo, ImmutableList> entries = new HashMap<>();

    /**
     * Ignores all but owner and id, unlike MediaSessionImpl, which uses the player.
     */
    public SessionCore(ChatSession owner, Context context, String id, Player player, ImmutableList primaryItems,
            ImmutableList secondaryItems, ImmutableList extraItems, AdReport report, Bundle extras, Bundle sessionExtras,
            ImageLoader imageLoader, boolean primaryFlag, boolean secondaryFlag) {
        this.owner = owner;
        this.id = id;
    }

    public void markActive(ClientInfo controller) {
        if (!active.contains(controller)) {
            active.add(controller);
        }
    }

    public ListenableFuture setEntries(ClientInfo controller, ImmutableList items, int startIndex,
            long startPositionMs) {
        entries.put(controller, items);
        return Futures.immediateFuture(items);
    }
}
