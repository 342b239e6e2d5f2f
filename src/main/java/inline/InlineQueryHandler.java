package inline;

import app.callbacks.LastRequestResult;

/** Sends a bot's inline queries. The last answer it took is kept (kind, response, error). */
public class InlineQueryHandler extends LastRequestResult {
}
