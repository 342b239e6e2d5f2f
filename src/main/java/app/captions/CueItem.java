/*
 * An immutable subtitle cue holding its text, line position and line type. buildUpon copies all
 * three into a CueBuilder, so a changed copy can be built while this cue stays untouched.
 */
package app.captions;

/** One subtitle cue: its text and line position (-3.4028235E38F is unset). */
public final class CueItem {
    /**
     * Equals -Float.MAX_VALUE.
     */
    public static final float UNSET = -3.4028235E38F;

    public final CharSequence text;
    public final float line;
    public final int lineType;

    public CueItem(CharSequence text, float line, int lineType) {
        this.text = text;
        this.line = line;
        this.lineType = lineType;
    }

    public CueBuilder buildUpon() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        builder.line = line;
        builder.lineType = lineType;
        return builder;
    }
}
