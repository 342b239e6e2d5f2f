package org.telegram.ui;

import android.view.View;

/** The app's main screen: content.contentView is redrawn while its preview fades in. */
public class MainScreen extends app.clicks.ClickTarget {
    public PhotoViewer photoViewer = PhotoViewer.getInstance();
    public final Content content = new Content();

    public static class Content {
        public View contentView;
    }
}
