package org.telegram.messenger;

/** Tells whether an owner (a signed-in user id) is still known to one of the account slots. */
public interface OwnerFilter {
    boolean isKnown(long owner);
}
