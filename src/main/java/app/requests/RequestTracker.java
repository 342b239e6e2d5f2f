package app.requests;

import app.collection.SimpleMap;

/** Requests in flight by key, each with its timeout. */
public final class RequestTracker {
    public final SimpleMap<String, Object> pending = new SimpleMap<>();
}
