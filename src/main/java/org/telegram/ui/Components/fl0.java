package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.text.style.CharacterStyle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/**
 * The menu of a link pressed in a message: the pressed link shown on top (f), then the rows of a
 * popup menu (e).
 */
public class fl0 extends Dialog {
    public final ActionBarHost resourcesProvider;
    public final LinearLayout container;
    public final TextView previewView;
    public w50 menu;
    /** The message cell and the span the menu is for. */
    public View cell;
    public CharacterStyle span;

    public fl0(Activity activity, ActionBarHost resourcesProvider) {
        super(activity);
        this.resourcesProvider = resourcesProvider;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Theme.getColor(Theme.keyDialogBackground, resourcesProvider));
        previewView = new TextView(activity);
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        previewView.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        int pad = AndroidUtilities.dp(12);
        previewView.setPadding(pad, pad, pad, pad);
        previewView.setVisibility(View.GONE);
        container.addView(previewView);
        setContentView(container);
    }

    /** The menu's rows go under the preview. */
    public void e(w50 menu) {
        this.menu = menu;
        if (menu.layout.getParent() == null) {
            container.addView(menu.layout);
        }
    }

    /** The pressed link: its cell, span and the text shown for it (null: no preview). */
    public void f(View cell, CharacterStyle span, CharSequence preview, boolean animated) {
        this.cell = cell;
        this.span = span;
        previewView.setText(preview);
        previewView.setVisibility(preview == null ? View.GONE : View.VISIBLE);
    }
}
