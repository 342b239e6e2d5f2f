package org.telegram.ui.Components;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A text view whose clickable spans react to taps, coloured by the theme of resourcesProvider. */
public class LinksTextView extends TextView {
    public final ActionBarHost resourcesProvider;

    /** Takes a tap on a link instead of the link itself. */
    public interface OnLinkPressListener {
        void run(android.text.style.ClickableSpan link);
    }

    public OnLinkPressListener onLinkPressListener;

    public void setOnLinkPressListener(OnLinkPressListener listener) {
        onLinkPressListener = listener;
    }

    public LinksTextView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setMovementMethod(LinkMovementMethod.getInstance());
        setLinkTextColor(Theme.getColor(Theme.keySheetAccent, resourcesProvider));
    }
}
