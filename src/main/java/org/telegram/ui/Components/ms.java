package org.telegram.ui.Components;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;

/** A caption input whose text can carry links; O1 hears when its spans change. */
public class ms extends EditTextBoldCursor {

    public interface Delegate {
        void n();
    }

    public Delegate O1;

    public ms(Context context) {
        super(context);
    }

    /** The span for a link the user entered. */
    public CharacterStyle A(String url) {
        return new URLSpan(url);
    }
}
