package org.telegram.messenger;

import android.content.DialogInterface;

import org.telegram.ui.PolicyMarker;

/** On dismiss, tells the marker whether the dialog closed through its confirm button (the shared flag). */
public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    public final boolean[] confirmed;
    public final PolicyMarker marker;

    public DismissFlagListener(boolean[] confirmed, PolicyMarker marker) {
        this.confirmed = confirmed;
        this.marker = marker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (marker != null) {
            marker.onDialogClosed(confirmed[0]);
        }
    }
}
