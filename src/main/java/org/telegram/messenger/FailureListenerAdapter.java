package org.telegram.messenger;

/** Hands the client's connection failure on to the app's listener. */
public final class FailureListenerAdapter {
    public final ConnectionFailedListener listener;

    public FailureListenerAdapter(ConnectionFailedListener listener) {
        this.listener = listener;
    }

    public void onConnectionFailed() {
        listener.onConnectionFailed();
    }
}
