package org.telegram.ui.ActionBar;

import java.util.HashSet;

/** A view that re-reads its theme colours on updateColors; addColorKeys names the keys it uses. */
public interface ColorUpdatable {
    void updateColors();

    void addColorKeys(HashSet hashSet);
}
