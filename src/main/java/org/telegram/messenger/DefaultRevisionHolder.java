package org.telegram.messenger;

/**
 * Holder for the default revision record.
 */
public abstract class DefaultRevisionHolder {
    /**
     * Created once at class initialization and shared as a single instance.
     */
    public static final TrustRevision DEFAULT_REVISION = new TrustRevision(
            1L, 1L, 5L,
            "380f05da820f0e8c2e17d82483f0e352edf590a1439562a9ba835f2948ff5f59"
    );
}
