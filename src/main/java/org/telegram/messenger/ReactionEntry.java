package org.telegram.messenger;

/** A reaction shown under a message, as a cell reports a press on it. */
public class ReactionEntry {
}
