package org.telegram.ui;

/** Process-wide screen state. */
public final class UiState {

    /** Set while the screens still show strings of a language that is being replaced. */
    public static boolean pendingRefresh;

    private UiState() {
    }
}
