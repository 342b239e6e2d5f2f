package org.telegram.ui.Components;

public interface ScrollCallback {
    void onScrollLimit(int translationY, int listDecelerate, int fullListMaxHeight, boolean end);
    void onScrollProgress(int first, int visible, int total, int offset);
}
