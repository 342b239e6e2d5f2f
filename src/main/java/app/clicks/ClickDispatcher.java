/*
 * A single click listener shared by several paint-view buttons, with mode choosing the action:
 * leaving text editing or going to tab 0, opening a picker sheet on tab 1, starting text editing,
 * a delegated action, or moving to tab 2 with a text entity.
 */
package app.clicks;

import android.view.View;
import android.widget.PopupWindow;

import org.telegram.messenger.AndroidUtilities;

public final class ClickDispatcher implements android.view.View.OnClickListener {

    public final int mode;
    public final PaintView owner;

    public ClickDispatcher(PaintView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0: {
                PaintView self = owner;
                // While text is being edited, this button deselects the entity and does not switch
                // to tab 0.
                if (self.editingText) {
                    self.selectEntity(null, true);
                } else {
                    self.switchTab(0);
                }
                return;
            }
            case 1: {
                PaintView self = owner;
                // The current tab is read before switchTab(1) runs, and the dismiss listener gets
                // it.
                int prev = self.currentTab;
                self.switchTab(1);
                self.postDelayed(new GiftAuctionDialog(self, 1), 350L);

                PickerSheet drawer = new PickerSheet(self.getContext(), self.resourcesProvider, false, false);
                drawer.delegate = new PickerDelegate(self);
                drawer.setOnPick(new PickAction(self, 0));
                // Restores the previous tab when the sheet closes.
                drawer.setOnDismissListener(new TabRestoreListener(self, prev));
                drawer.show();
                // The picker is marked visible once the sheet has been shown.
                self.setPickerVisible(true);
                return;
            }
            case 2: {
                PaintView self = owner;

                EntityView tab = self.currentEntity;
                // The editingText guard stops editing from being started again on an entity that
                // is already being edited.
                if (tab instanceof Task2 && !self.editingText) {
                    Task2 task = (Task2) tab;
                    self.editingText = true;
                    task.startEditing();
                    View focus = task.getFocusedView();
                    focus.requestFocus();
                    AndroidUtilities.showKeyboard(focus);
                }

                // The popup is dismissed whether or not editing started.
                PopupWindow popup = self.popupWindow;
                if (popup != null && popup.isShowing()) {
                    self.popupWindow.dismiss();
                }
                return;
            }
            case 3: {
                PaintView.onActionClick(owner);
                return;
            }
            // Any mode other than 0 to 3 lands here. A text entity is added only when the current
            // entity is not already a Task2.
            default: {
                PaintView self = owner;
                self.switchTab(2);
                EntityView tab = self.currentEntity;
                if (!(tab instanceof Task2)) {
                    self.addText(true);
                }
                return;
            }
        }
    }
}
