package app.adapter;

import app.callbacks.LastRequestResult;

/** Sends the requests about one story (edit, delete, ...). The last answer it took is kept (kind, response, error). */
public class StoryController extends LastRequestResult {
}
