package app.business;

import app.callbacks.RequestOwner;

/** The connected business bot editor; it takes the update request's answer (extras: the bot, its recipients). */
public interface ConnectedBotEditor extends RequestOwner {
}
