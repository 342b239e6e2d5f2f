package org.telegram.ui.Components;

import android.text.style.URLSpan;

/** A link in a message's text (a URL, a phone number as "tel:..."); it is drawn without an underline. */
public class MessageLinkSpan extends URLSpan {
    public MessageLinkSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(android.text.TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
