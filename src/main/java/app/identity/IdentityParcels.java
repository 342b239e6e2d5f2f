package app.identity;

/** The marker written before a parcelable argument of an identity call: 1, present. */
public final class IdentityParcels {
    public static final int marker = 1;

    private IdentityParcels() {
    }
}
