package org.telegram.messenger;

/** An advertisement root key: its version and X.509 P-256 public key. */
public final class TrustAnchor {
    public final long version;
    public final byte[] spki;

    public TrustAnchor(long version, byte[] spki) {
        this.version = version;
        this.spki = spki;
    }
}
