package app.reveals;

/**
 * The share screen's posted steps: 0 the reveal finished (the preview is shown fully and stops
 * waiting for it), 1 the picked emoji changed (the grid's bottom padding follows), 2 the header
 * was added (its size follows the laid-out preview).
 */
public class RevealRunnable implements Runnable {
    public final ShareThemeFragment fragment;
    public final int kind;

    public RevealRunnable(ShareThemeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (fragment.previewView != null) {
                    fragment.previewView.revealPending = false;
                    fragment.previewView.setReveal(1.0f);
                }
                break;
            case 1:
                fragment.updateGridPadding();
                break;
            case 2:
                fragment.updateHeaderLayout();
                break;
        }
    }
}
