package org.telegram.messenger;

import org.telegram.ui.Components.ac0;

/** A number picker's value changed (slot: which of its values). */
public interface f80 {
    void q(ac0 picker, int slot);
}
