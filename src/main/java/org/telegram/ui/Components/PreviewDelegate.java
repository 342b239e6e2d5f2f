package org.telegram.ui.Components;

public interface PreviewDelegate {
    boolean isInPreviewMode();
    void onPanelShown();
    void onPanelHidden();
    void onPanelUpdated();
    void onPanelReset();
    void onPanelRemoved();
}
