package app.ui.helpers;

/** The shared empty sequence. */
public final class EmptySeqs {
    public static final ImmutableSeq EMPTY = new ArraySeq(0, new Object[0]);

    private EmptySeqs() {
    }
}
