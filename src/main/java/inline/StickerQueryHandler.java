package inline;

import app.callbacks.LastRequestResult;

/** Looks stickers up by emoji. The last answer it took is kept (kind, response, error). */
public class StickerQueryHandler extends LastRequestResult {
}
