/*
 * Marks a dialog as cancelled by setting the first element of a boolean array it shares with its
 * creator, so code holding the same array can check it later.
 */
package org.telegram.messenger;

import android.content.DialogInterface;

public final class CancelListener implements android.content.DialogInterface.OnCancelListener {
    public final int kind;
    public final boolean[] cancelFlags;

    public CancelListener(int i, boolean[] zArr) {
        this.kind = i;
        this.cancelFlags = zArr;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        boolean[] zArr = this.cancelFlags;
        // Every kind, including unknown ones, sets the same flag.
        switch (i) {
            case 0:
                zArr[0] = true;
                break;
            case 1:
                zArr[0] = true;
                break;
            default:
                zArr[0] = true;
                break;
        }
    }
}
