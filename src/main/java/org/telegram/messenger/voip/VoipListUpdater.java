package org.telegram.messenger.voip;

import org.telegram.ui.Components.RecyclerListView;

/** Refreshes the rows of a call's participants list (speaking state, video) after a scroll. */
public final class VoipListUpdater implements Runnable {
    public final RecyclerListView listView;

    public VoipListUpdater(RecyclerListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).invalidate();
        }
    }
}
