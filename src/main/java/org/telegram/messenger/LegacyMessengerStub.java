/*
 * Final subclass that adds nothing, so all of its behavior comes from BaseMessengerStub.
 */
package org.telegram.messenger;

public final class LegacyMessengerStub extends BaseMessengerStub {
}
