package org.telegram.ui;

/**
 * Runs when a chat's player begins playback. Kind 0 hides the chat header's loading view, shown
 * while the player started, at the given progress.
 */
public final class PlayerCallback implements Runnable {

    public final ChatActivityView fragment;
    public final float progress;
    public final int kind;

    public PlayerCallback(ChatActivityView fragment, float progress, int kind) {
        this.fragment = fragment;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.headerView.loadingView.setVisible(false, progress);
        }
    }
}
