package app.bridge2;

/**
 * A step run after an animation, picked by kind. Kind 5 ends a preview's fade-in (first is the
 * player listener, second the entry): the video now covers the entry's preview bitmap, so the
 * entry lets go of it.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                MediaEntry entry = (MediaEntry) second;
                if (entry != null) {
                    entry.previewBitmap = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
