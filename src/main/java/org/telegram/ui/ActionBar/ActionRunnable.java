package org.telegram.ui.ActionBar;

import app.callbacks.RoutedResult;

/**
 * A request's end for its helper: kind 12 (a chat action) and 21 (a delegate's request) close the
 * progress dialog in progress[0] first; kind 0 is a cloud theme's answer (helper is the answer,
 * progress the ThemeHost, chat the theme row, from the theme sent); 22 a stickers lookup.
 */
public class ActionRunnable extends RoutedResult {

    public ActionRunnable(Object helper, Object progress, Object chat, Object from, int kind) {
        super(helper, kind, null, null, progress, chat, from);
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((ThemeHost) extras[0]).onRequestResult(0, (org.telegram.tgnet.TLObject) owner, null, new Object[]{extras[1], extras[2]});
            return;
        }
        if (extras[0] instanceof AlertDialog[]) {
            AlertDialog[] progress = (AlertDialog[]) extras[0];
            if (progress[0] != null) {
                progress[0].dismiss();
                progress[0] = null;
            }
        }
        super.run();
    }
}
