package org.telegram.utils.twidget;

import org.telegram.ui.Components.WidgetContainerView;

/**
 * What is kept about a widget across its hosts: how often its engine reported it stopped (once per
 * host generation), and the container showing it.
 */
public final class WidgetState {
    public final String key;
    public int lastGeneration;
    public int stopCount;
    public boolean stopped;
    public WidgetContainerView container;

    public WidgetState(String key) {
        this.key = key;
    }
}
