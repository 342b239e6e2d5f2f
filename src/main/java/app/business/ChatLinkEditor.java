package app.business;

import app.callbacks.RequestOwner;

/** The business chat-link editor; it takes the save request's answer (extras: the link, what to run after). */
public interface ChatLinkEditor extends RequestOwner {
}
