package org.telegram.ui.Components;

import android.text.style.URLSpan;

/** A link in a message's text (a URL, a phone number as "tel:..."); it is drawn without an underline. */
public class z41 extends URLSpan {
    public z41(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(android.text.TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
