/*
 * Callbacks from the attach sheet to the screen that opened it: sending or picking items, yes/no
 * queries about the screen's state, and notices as the sheet opens, closes, shows or hides.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** What the attach sheet asks of the screen that opened it. */
public interface AttachAlertDelegate {
    /**
     * The send options here (notify, schedule date, repeat period, effect id, inverted media,
     * stars) match those passed with onSendFiles.
     */
    void onButtonPressed(int button, boolean arg, boolean notify, int scheduleDate, int repeatPeriod, long effectId,
            boolean invertMedia, boolean forceDocument, long stars);

    boolean canSchedule();

    void onSendFiles(ArrayList files, CharSequence caption, boolean notify, int scheduleDate, int repeatPeriod,
            long effectId, boolean invertMedia, long stars);

    void onItemSelected(Object object);

    boolean canSend();

    void onUserSelected(TLRPC.User user);

    boolean isPinned();

    void onOpened();

    void onClosed();

    void onShown();

    void onHidden();

    boolean isLocked();

    boolean isSearching();

    void drawItem(Canvas canvas, RectF rect, float x, float y, float progress, int alpha, boolean selected);
}
