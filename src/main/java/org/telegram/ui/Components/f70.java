package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;

/**
 * An invite link row with a menu (edit, QR code, delete). n is the row, s the open menu (null: none), J the
 * row's position in the menu's container; y: the link is revoked, H: it may be edited, G: it is the primary link
 * (never deleted). The menu's rows run onEdit, onQrCode and onDelete.
 */
public class f70 extends FrameLayout {
    public final FrameLayout n;
    public ActionBarPopupWindow s;
    public final float[] J = new float[2];
    public boolean y;
    public boolean H;
    public boolean G;
    public Runnable onEdit;
    public Runnable onQrCode;
    public Runnable onDelete;

    public f70(Context context) {
        super(context);
        n = new FrameLayout(context);
        addView(n);
    }

    /** Writes view's position inside container into pos (x, y). */
    public static void a(View view, View container, float[] pos) {
        float x = 0;
        float y = 0;
        View v = view;
        while (v != null && v != container) {
            x += v.getX();
            y += v.getY();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        pos[0] = x;
        pos[1] = y;
    }
}
