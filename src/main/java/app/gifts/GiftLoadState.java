package app.gifts;

/** How far a gift's pictures have loaded: 0 loading, 1 ready, 2 failed. */
public class GiftLoadState {
    public int status;
}
