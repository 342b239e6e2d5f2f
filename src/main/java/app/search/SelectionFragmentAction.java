package app.search;

import org.telegram.ui.PremiumPreviewFragment;

/** Button of the "needs premium" bulletin on the selection screen (kind 0): opens the premium screen. */
public final class SelectionFragmentAction implements Runnable {
    public final SelectionFragment fragment;
    public final int kind;

    public SelectionFragmentAction(SelectionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.presentFragment(new PremiumPreviewFragment(0, "selection"));
    }
}
