package org.telegram.messenger;

/** Geometry of a blurred panel: blur radius and inset, and its visibility. */
public interface EditorStateDelegate {
    float getBlurRadius();

    int getBlurInset();

    void onVisibilityChanged(boolean visible);
}
