package org.telegram.ui.Components;

import android.view.View;

/** A row of an invite link's menu, by kind: 1 edit, 2 QR code, 3 delete. It closes the menu, then runs the row's action. */
public class y60 implements View.OnClickListener {
    public final f70 item;
    public final int kind;

    public y60(f70 item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (item.s != null) {
            item.s.dismiss();
        }
        Runnable action = kind == 1 ? item.onEdit : kind == 2 ? item.onQrCode : item.onDelete;
        if (action != null) {
            action.run();
        }
    }
}
