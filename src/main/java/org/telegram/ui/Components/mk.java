package org.telegram.ui.Components;

import java.util.ArrayList;

/** Told by the attach sheet which media the user picked, with the caption and send options. */
public interface mk {
    void j(ArrayList media, CharSequence caption, boolean notify, int scheduleDate, int flags, long effectId, boolean invertMedia, long payStars);
}
