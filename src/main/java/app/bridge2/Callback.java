package app.bridge2;

/**
 * A step run on a target, picked by kind. Kind 6 ends the photo viewer's open animation.
 */
public final class Callback implements Runnable {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((PhotoViewer2) target).onOpenEnd();
                break;
            default:
                break;
        }
    }
}
