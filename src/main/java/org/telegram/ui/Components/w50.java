package org.telegram.ui.Components;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Builder of a popup menu anchored to a view: rows added with j (checked rows are marked), gaps
 * with k, shown with Y(). A tapped row closes the menu, then runs its action.
 */
public class w50 {
    public final View anchor;
    public final LinearLayout layout;
    /** Whether the menu scrolls when it is taller than X px. */
    public boolean Z;
    public int X;
    private Drawable background;
    private PopupWindow window;

    /** The view the menu belongs to (a sheet's or screen's container), and the menu's colours. */
    public android.view.ViewGroup container;
    public org.telegram.ui.ActionBar.ActionBarHost resourcesProvider;
    /** Y: set by callers that show the menu over a sheet; the menu reads nothing from it. */
    public boolean Y;
    /** s and t: set by callers (s = 0, t = false); the menu reads nothing from them. */
    public int s;
    public boolean t = true;
    /** Where the menu shows relative to the anchor: offset in px and horizontal gravity. */
    private int offsetX;
    private int offsetY;
    private int gravity = android.view.Gravity.START;

    /** A menu for anchor inside container. */
    public static w50 F(android.view.ViewGroup container, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, View anchor) {
        w50 menu = new w50(anchor);
        menu.container = container;
        menu.resourcesProvider = resourcesProvider;
        return menu;
    }

    /** F, also used where the anchor is inside a scrolling sheet (the last argument). */
    public static w50 G(android.view.ViewGroup container, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, View anchor, boolean inSheet) {
        return F(container, resourcesProvider, anchor);
    }

    /** Runs when the menu is dismissed (e.g. closes the dialog the menu is shown in). */
    public Runnable p;
    /** The menu this one is a submenu of (J), and the submenu shown in place of this one's rows. */
    public w50 parent;
    public w50 openedSubmenu;

    /** A menu for anchor on a screen, in the screen's colours. */
    public static w50 I(org.telegram.ui.ActionBar.BaseFragment fragment, View anchor) {
        return F(fragment.getParentLayout(), fragment.getResourceProvider(), anchor);
    }

    /** A submenu: its rows replace this menu's while it is open; a tap on one closes the whole menu. */
    public w50 J() {
        w50 submenu = F(container, resourcesProvider, anchor);
        submenu.parent = this;
        return submenu;
    }

    /** Shows the submenu's rows in place of this menu's. */
    public void openSubmenu(w50 submenu) {
        android.view.ViewGroup host = (android.view.ViewGroup) layout.getParent();
        if (host != null && submenu.layout.getParent() == null) {
            int index = host.indexOfChild(layout);
            host.removeView(layout);
            host.addView(submenu.layout, index);
        }
        openedSubmenu = submenu;
    }

    /** Shows this menu's own rows again instead of the open submenu's. */
    public void closeSubmenu() {
        if (openedSubmenu == null) {
            return;
        }
        android.view.ViewGroup host = (android.view.ViewGroup) openedSubmenu.layout.getParent();
        if (host != null) {
            int index = host.indexOfChild(openedSubmenu.layout);
            host.removeView(openedSubmenu.layout);
            host.addView(layout, index);
        }
        openedSubmenu = null;
    }

    /** A row of a user: their name, the text under it, and what a tap does. */
    public w50 n(org.telegram.tgnet.TLRPC.User user, CharSequence text, Runnable action) {
        String name = user == null ? "" : org.telegram.messenger.ContactsManager.formatName(0, user.first_name, user.last_name);
        return j(false, new android.text.SpannableStringBuilder(name).append('\n').append(text), action);
    }

    /** A row of plain text (not tappable) at textSize sp; width -1 fills the menu. */
    public w50 p(int textSize, int width, CharSequence text) {
        TextView row = new TextView(anchor.getContext());
        row.setText(text);
        row.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSize);
        int pad = AndroidUtilities.dp(12);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        layout.addView(row, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** A menu for anchor inside container with the default colours. */
    public static w50 H(android.view.ViewGroup container, View anchor) {
        return F(container, null, anchor);
    }

    /** Adds a row with an icon; the last argument is unused by this menu. */
    public w50 c(int iconRes, CharSequence text, Runnable action, boolean unused) {
        j(false, text, action);
        TextView row = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        row.setCompoundDrawablePadding(AndroidUtilities.dp(12));
        return this;
    }

    /** A menu over fragment's screen for anchor. */
    public static w50 H(org.telegram.ui.ActionBar.BaseFragment fragment, View anchor) {
        return F(fragment != null ? fragment.getParentLayout() : null, fragment != null ? fragment.getResourceProvider() : null, anchor);
    }

    /** Runs onDismiss when the menu closes. */
    public w50 V(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    private Runnable onDismiss;

    /** A row with an icon, shown only when visible. */
    public w50 l(int iconRes, CharSequence text, Runnable action, boolean visible) {
        if (visible) {
            c(iconRes, text, action, false);
        }
        return this;
    }

    /** l with the text after the action; red colours the row (an action that can't be undone). */
    public w50 m(int iconRes, Runnable action, CharSequence text, boolean visible, boolean red) {
        l(iconRes, text, action, visible);
        if (visible && red) {
            ((TextView) layout.getChildAt(layout.getChildCount() - 1)).setTextColor(org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.key_importantText, resourcesProvider));
        }
        return this;
    }

    /** Moves the menu by x, y px from below the anchor. */
    public w50 Z(float x, float y) {
        offsetX = (int) x;
        offsetY = (int) y;
        return this;
    }

    /** The menu's horizontal gravity against the anchor (e.g. 5 = right). */
    public w50 U(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public w50(View anchor) {
        this.anchor = anchor;
        layout = new LinearLayout(anchor.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
    }

    /** Adds a row; a checked row is marked with a check sign. */
    public w50 j(boolean checked, CharSequence text, Runnable action) {
        TextView row = new TextView(anchor.getContext());
        row.setText(checked ? "\u2713 " + text : text);
        int pad = AndroidUtilities.dp(12);
        row.setPadding(pad, pad, pad, pad);
        row.setSelected(checked);
        row.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        layout.addView(row);
        return this;
    }

    /** Adds a gap between groups of rows. */
    public w50 k() {
        View gap = new View(anchor.getContext());
        layout.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(8)));
        return this;
    }

    public w50 V(Drawable background) {
        this.background = background;
        return this;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void Y() {
        View content = layout;
        if (Z) {
            ScrollView scroll = new ScrollView(anchor.getContext());
            scroll.addView(layout);
            content = scroll;
        }
        window = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        if (Z && X > 0) {
            window.setHeight(X);
        }
        window.setBackgroundDrawable(background);
        window.setOnDismissListener(() -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
            if (p != null) {
                p.run();
            }
        });
        window.showAsDropDown(anchor, offsetX, offsetY, gravity);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
        if (parent != null) {
            parent.dismiss();
        }
        if (p != null && window == null) {
            p.run();
        }
    }
}
