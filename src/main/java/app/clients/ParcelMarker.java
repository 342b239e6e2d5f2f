package app.clients;

/** The marker written before a parcelable argument: 1, the argument is present. */
public final class ParcelMarker {
    public static final int value = 1;

    private ParcelMarker() {
    }
}
