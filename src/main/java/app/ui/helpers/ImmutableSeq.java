package app.ui.helpers;

import java.util.AbstractList;

/** An unmodifiable sequence. */
public abstract class ImmutableSeq extends AbstractList {
}
