package org.telegram.messenger;

/** The messenger's app-wide state, as held by app.bridge2.Globals. */
public final class MessengerState {
}
