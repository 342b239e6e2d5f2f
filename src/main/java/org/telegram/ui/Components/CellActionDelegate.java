package org.telegram.ui.Components;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.Cells.MessageCell;

/** State of a preview cell with an auto-hiding overlay. */
public interface CellActionDelegate {
    void onShareRequested(MessageObject cell, String text, String text2, String name, String filePath, int peerId, int videoTimestamp);

    boolean isPreviewShown();

    boolean isStateActive(MessageCell cell, int state);

    boolean isPreviewActive();
}
