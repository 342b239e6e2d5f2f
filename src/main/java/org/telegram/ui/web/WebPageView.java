package org.telegram.ui.web;

import app.callbacks.CallbackHost;

/** A shown web page: its scroll position and the host that plays its media. */
public class WebPageView {
    public long scrollX;
    public long scrollY;
    public CallbackHost host;
}
