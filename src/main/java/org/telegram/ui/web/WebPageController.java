package org.telegram.ui.web;

import app.callbacks.LastRequestResult;

/** Sends the requests of a web page opened in the app (link previews, login with a bot). The last answer it took is kept (kind, response, error). */
public class WebPageController extends LastRequestResult {
}
