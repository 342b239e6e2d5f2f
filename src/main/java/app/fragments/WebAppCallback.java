package app.fragments;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.web.WebAppHost;

/** Tells a web app host that its app was opened (kind 0), with the app's icon. */
public final class WebAppCallback {
    public final WebAppHost host;
    public final TLRPC.Document icon;
    public final int kind;

    public WebAppCallback(WebAppHost host, TLRPC.Document icon, int kind) {
        this.host = host;
        this.icon = icon;
        this.kind = kind;
    }

    public void onOpened(TLRPC.User bot) {
        host.onWebAppOpened(bot, icon);
    }
}
