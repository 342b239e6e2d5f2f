package org.telegram.messenger;

/**
 * What the presenter reports about a bound ad, for the round it was bound in (gen). Kind 0: the
 * view became visible, so the session samples at once. Kind 1: the user opened the ad (click).
 * Kind 2: the view was cleared, so the session stops showing it. Reports from an older round are
 * ignored.
 */
public final class BindCallback implements Runnable {
    public final AdImpressionSession session;
    public final long gen;
    public final int kind;

    public BindCallback(AdImpressionSession session, long gen, int kind) {
        this.session = session;
        this.gen = gen;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (session.destroyed || session.viewability == null || session.viewability.changeCount != gen) {
            return;
        }
        switch (kind) {
            case 0:
                session.update();
                break;
            case 1:
                session.sendEvent("click");
                break;
            default:
                session.hideView();
                break;
        }
    }
}
