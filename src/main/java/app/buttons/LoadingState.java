package app.buttons;

import app.bridge2.ConnectButton;

/** A button's loading state: while loading, the button shows progress and taps are ignored. */
public class LoadingState {
    public final ConnectButton view;

    public LoadingState(ConnectButton view) {
        this.view = view;
    }

    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }
}
