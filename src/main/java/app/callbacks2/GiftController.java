package app.callbacks2;

import app.callbacks.LastRequestResult;

/** Sends the gift requests of a gift screen (buy, save, ...). The last answer it took is kept (kind, response, error). */
public class GiftController extends LastRequestResult {
}
