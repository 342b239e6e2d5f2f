package app.clicks;

import android.content.DialogInterface;

/** The colour picker closed: the paint editor goes back to the tab it was on. */
public final class TabRestoreListener implements DialogInterface.OnDismissListener {
    public final PaintView paintView;
    public final int previousTab;

    public TabRestoreListener(PaintView paintView, int previousTab) {
        this.paintView = paintView;
        this.previousTab = previousTab;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        paintView.setPickerVisible(false);
        paintView.switchTab(previousTab);
    }
}
