package recaptcha;

/** Parcel layout of the reCAPTCHA service: FLAG marks a present parcelable. */
public final class ParcelCodec {
    public static final int FLAG = 1;

    private ParcelCodec() {
    }
}
