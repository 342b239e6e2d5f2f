package org.telegram.messenger;

/** A message kept in the controller's pending lists until the server confirms it. */
public class MessageEntry {
}
