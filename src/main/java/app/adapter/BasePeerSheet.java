package app.adapter;

import java.util.ArrayList;

import v4.a0_2;

import widgets.PeerListView;

/** A sheet listing peers; a picked peer is handed to onPeerSelected. */
public class BasePeerSheet {
    public PeerListView listView;
    public a0_2 layoutManager;
    public PeerListAdapter adapter = new PeerListAdapter();
    public ArrayList<PeerEntry> entries = new ArrayList<>();
    public int currentAccount;
    public PeerFilter filter;
    public int selectedGroupId = -1;
    public int selectedEntryId;
    public boolean scrollPending;
    public PeerPickListener onPeerSelected;

    /** A listener of picked peers. */
    public interface PeerPickListener {
        void onPeerPicked(long peerId);
    }

    /** Hands the picked peer to the sheet's listener; returns whether there was one. */
    public static Object onPeerPicked(BasePeerSheet sheet, Long peerId) {
        if (sheet.onPeerSelected == null) {
            return false;
        }
        sheet.onPeerSelected.onPeerPicked(peerId);
        return true;
    }
}
