package app.clicks;

/** Deferred step of the paint editor; kind 1: the colour tab has switched in, so the editor redraws. */
public final class GiftAuctionDialog implements Runnable {
    public final PaintView paintView;
    public final int kind;

    public GiftAuctionDialog(PaintView paintView, int kind) {
        this.paintView = paintView;
        this.kind = kind;
    }

    @Override
    public void run() {
        paintView.invalidate();
    }
}
