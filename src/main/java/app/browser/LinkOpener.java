package app.browser;

import android.content.Context;
import android.net.Uri;

import links.UrlOpener;

/**
 * Opens a link. The flags say how it may be opened (in-app browser, instant view, forced browser, ...); this app
 * hands every link to the system (UrlOpener), so only context and uri are used.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static void open(Context context, Uri uri, boolean allowCustom, boolean tryInstantView, boolean forceBrowser,
            Object progress, String browser, boolean allowIntent, boolean inAppBrowser, boolean forceNotInternal, boolean fromStory) {
        UrlOpener.openUrl(context, uri.toString());
    }

    public static void openUrl(Context context, String url, boolean tryInstantView) {
        UrlOpener.openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        UrlOpener.openUrl(context, url);
    }

    public static void openUrl(Context context, String url) {
        UrlOpener.openUrl(context, url);
    }
}
