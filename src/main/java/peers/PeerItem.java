package peers;

/** One row of a peer list; viewType says what the row shows. */
public class PeerItem {
    public final int viewType;

    public PeerItem(int viewType) {
        this.viewType = viewType;
    }
}
