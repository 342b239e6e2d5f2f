package app.callbacks2;

/** Draws a glass screen's sections (kind 2: the stars balance screen's, into its SectionState). */
public class GlassDecorator {
    public final int kind;
    public final Object owner;
    public final SectionState state;

    public GlassDecorator(int kind, Object owner, SectionState state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }
}
