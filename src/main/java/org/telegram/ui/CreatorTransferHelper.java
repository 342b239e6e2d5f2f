package org.telegram.ui;

import app.callbacks.LastRequestResult;

/** Transfers a channel to another owner (the 2FA password is asked first). The last answer it took is kept (kind, response, error). */
public class CreatorTransferHelper extends LastRequestResult {
}
