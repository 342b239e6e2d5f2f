package org.telegram.ui.web;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** Holds a web app's WebView (null until one is attached). */
public class WebViewContainer extends FrameLayout {
    private WebView webView;

    public WebViewContainer(Context context) {
        super(context);
    }

    /** How much of the web view's height the page must not use (the part hidden under the sheet's edge), in px. */
    public float viewPortHeightOffset;
    /** The height the page was last told it has. */
    public int viewPortHeight;

    public void setViewPortHeightOffset(float offset) {
        viewPortHeightOffset = offset;
    }

    /** Recomputes the page's visible height; force tells it even when unchanged (the page is told only when stable is set). */
    public void refreshViewPort(boolean stable, boolean force) {
        int height = Math.max(0, (int) (getHeight() - viewPortHeightOffset));
        if (height != viewPortHeight || force) {
            viewPortHeight = height;
            if (stable && webView != null) {
                webView.evaluateJavascript("window.dispatchEvent(new Event('resize'))", null);
            }
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        if (this.webView != null) {
            removeView(this.webView);
        }
        this.webView = webView;
        if (webView != null) {
            addView(webView);
        }
    }
}
