/*
 * Declares the WebView support library provider's entry points: its supported feature names, a
 * provider per WebView, and its static helpers.
 */
package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** The WebView support library's provider factory. */
public interface ProviderFactory {
    String[] getFeatures();

    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();
}
