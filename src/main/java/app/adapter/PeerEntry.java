package app.adapter;

/** One row of a peer sheet: the peer's id, rank and date, and whether it is pinned or expiring. */
public class PeerEntry {
    public int id;
    public long rank;
    public int date;
    public boolean pinned;
    public boolean expiring;
}
