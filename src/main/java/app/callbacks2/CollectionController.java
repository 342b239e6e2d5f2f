package app.callbacks2;

import app.callbacks.LastRequestResult;

/** Sends the requests of a peer's gift collections (create, rename, fill). The last answer it took is kept (kind, response, error). */
public class CollectionController extends LastRequestResult {
}
