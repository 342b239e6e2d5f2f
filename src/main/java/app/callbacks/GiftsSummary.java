package app.callbacks;

/** How many gifts a peer has saved. */
public class GiftsSummary {
    public int total;

    public GiftsSummary(int total) {
        this.total = total;
    }
}
