package app.adapter;

/** The filter of a peer sheet: expiring entries below its minimum rank are hidden. */
public interface PeerFilter {
    long getMinRank();
}
