package fpnv;

/** The phone-number verification service interface of Play services. */
public interface FpnvService {
    String DESCRIPTOR = "com.google.firebase.pnv.internal.IFpnvService";
}
