/*
 * Declares the one callback that receives a page's posted message, with its view, origin,
 * main-frame flag and reply proxy.
 */
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

import app.pages.WebMessageData;

import webkit.ReplyPeer;

/** Receives messages a web page posts. */
public interface MessageListener {
    void onPostMessage(WebView view, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, ReplyPeer replyProxy);
}
