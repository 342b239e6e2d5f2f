package app.ui.helpers;

import java.util.AbstractSet;

/** Base of the entry-set views. */
public abstract class AbstractEntrySet extends AbstractSet {
    public final int kind;

    public AbstractEntrySet(int kind) {
        this.kind = kind;
    }
}
