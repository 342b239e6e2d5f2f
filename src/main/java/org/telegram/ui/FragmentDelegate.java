package org.telegram.ui;

import android.view.View;

/** A screen hosted by LaunchActivity: its view, start and stop, and the links it handles. */
public interface FragmentDelegate {
    View createView(LaunchActivity activity);

    void onStart();

    void onStop();

    boolean handleLink(String url, LinkSource source);
}
