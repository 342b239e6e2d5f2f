package webpreview;

import java.util.ArrayList;

/** Told when a link preview is still being built on the server: the waiting messages and the page id to ask again for. */
public interface RequestCallback {
    void onWebPagePending(ArrayList messages, long webPageId);
}
