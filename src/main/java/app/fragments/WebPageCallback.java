package app.fragments;

/** Receives a link preview: a TLRPC.TL_webPage, or null when the link has none. */
public interface WebPageCallback {
    void onResult(Object webPage);
}
