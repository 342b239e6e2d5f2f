package org.telegram.messenger;

/** Base of the placeholder messenger objects kept for older callers; it has no behaviour of its own. */
public abstract class BaseMessengerStub {
}
