/*
 * An empty abstract base class with no members, so subclasses inherit only Object behaviour.
 */
package org.telegram.messenger;

public abstract class BaseEventHandler {
}
