package org.telegram.ui.Components;

/** Accessibility node provider for platforms before API 26, around its host. */
public class LegacyNodeProvider {
    public final Object host;

    public LegacyNodeProvider(Object host) {
        this.host = host;
    }
}
