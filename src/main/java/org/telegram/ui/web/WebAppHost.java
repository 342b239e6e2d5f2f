package org.telegram.ui.web;

import org.telegram.tgnet.TLRPC;

/** What shows a bot's web app: told when one is opened, with the app's icon document. */
public class WebAppHost {
    public TLRPC.User openedBot;
    public TLRPC.Document openedIcon;

    public void onWebAppOpened(TLRPC.User bot, TLRPC.Document icon) {
        openedBot = bot;
        openedIcon = icon;
    }
}
