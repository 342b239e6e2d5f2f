package app.attach;

import android.view.View;

/** Kind 1: a tap on a floating action button goes to the layout's click listener with the button's slot. */
public final class ActionButtonClickListener implements View.OnClickListener {
    public final ActionButtonsLayout layout;
    public final int id;
    public final int kind;

    public ActionButtonClickListener(ActionButtonsLayout layout, int id, int kind) {
        this.layout = layout;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (layout.clickListener != null) {
            layout.clickListener.onActionClick(id);
        }
    }
}
