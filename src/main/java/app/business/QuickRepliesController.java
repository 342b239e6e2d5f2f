package app.business;

import app.callbacks.RequestOwner;

/** The quick replies of the account; it takes the send request's answer (extras: the messages, the request). */
public interface QuickRepliesController extends RequestOwner {
}
