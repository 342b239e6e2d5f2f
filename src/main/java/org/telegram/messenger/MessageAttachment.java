package org.telegram.messenger;

/** A media attachment shown in a message. */
public class MessageAttachment {
}
