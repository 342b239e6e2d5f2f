package org.telegram.ui.Components;

import android.text.style.ClickableSpan;
import android.view.View;

/** A tappable part of a text; a tap runs onClick when one is set. */
public class LinkSpan extends ClickableSpan {
    public Runnable onClick;

    public LinkSpan(Runnable onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View widget) {
        if (onClick != null) {
            onClick.run();
        }
    }
}
