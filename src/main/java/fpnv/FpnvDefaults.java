/*
 * Holds a single constant, DEFAULT_FLAGS, which is set to 0.
 */
package fpnv;

public abstract class FpnvDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        FpnvDefaults.class.getClassLoader();
    }
}
