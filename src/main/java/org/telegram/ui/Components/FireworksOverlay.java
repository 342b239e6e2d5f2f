package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** A transparent layer over a whole sheet, on which a celebration is drawn once one is started. */
public class FireworksOverlay extends View {

    public FireworksOverlay(Context context) {
        super(context);
        setClickable(false);
    }
}
