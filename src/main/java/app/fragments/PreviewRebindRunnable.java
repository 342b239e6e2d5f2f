package app.fragments;

/** Posted work of a preview bar, by kind. 0: bind the own-ad item again (its width changed). */
public final class PreviewRebindRunnable implements Runnable {
    public final MessagePreviewView view;
    public final int kind;

    public PreviewRebindRunnable(MessagePreviewView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && view.item != null) {
            view.bindItem(view.item, view.onTapRunnable, view.onHeaderRunnable, view.onImageRunnable);
        }
    }
}
