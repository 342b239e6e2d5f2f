package app.reveals;

/** A colour held for the share screen's drawing; kind 0 starts black. */
public class ColorSpec {
    public final int kind;
    public int color;

    public ColorSpec(int kind) {
        this.kind = kind;
        this.color = 0xff000000;
    }
}
