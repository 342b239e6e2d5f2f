package org.telegram.messenger;

/** Supplies a value when asked (e.g. the BulletinFactory a bulletin is shown with). */
public interface d80 {
    Object run();
}
