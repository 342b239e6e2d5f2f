package app.callbacks;

/** Receives the offered amount when an offer is confirmed. */
public interface OfferCallback {
    void onConfirm(long amount);
}
