package app.bridge2;

/**
 * A step run on a target, picked by kind. Kinds 6 and 7 end the photo viewer's open animation (7: after a story's media loaded).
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
            case 7:
                ((PhotoViewer2) target).onOpenEnd();
                break;
            default:
                break;
        }
    }
}
