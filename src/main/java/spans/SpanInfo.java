package spans;

/** A clicked span of a message text. */
public class SpanInfo {
    public final Object span;

    public SpanInfo(Object span) {
        this.span = span;
    }
}
