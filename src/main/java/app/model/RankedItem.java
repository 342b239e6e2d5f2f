package app.model;

/** An item ordered by its rank. */
public class RankedItem {
    public int rank;
}
