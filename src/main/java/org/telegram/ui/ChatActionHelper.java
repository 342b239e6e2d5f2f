package org.telegram.ui;

import app.callbacks.LastRequestResult;

/** Sends a chat action (leave, delete, ...) with a progress dialog. The last answer it took is kept (kind, response, error). */
public class ChatActionHelper extends LastRequestResult {
}
