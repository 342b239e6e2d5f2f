package org.telegram.ui.Components;

/** Told of a preview's show, fade-in, hide and dismiss steps. */
public interface ViewCallback {
    void onStart();

    void onShow();

    void onFadeIn();

    void showBulletin();

    void onHide();

    void onDismiss();
}
