/*
 * Mutable counterpart of CueItem. Fields start unset: the line is CueItem.UNSET and the type is
 * Integer.MIN_VALUE. build copies the current fields.
 */
package app.captions;

/** Builds a CueItem. */
public final class CueBuilder {
    public CharSequence text;
    public float line = CueItem.UNSET;
    public int lineType = Integer.MIN_VALUE;

    public CueItem build() {
        return new CueItem(text, line, lineType);
    }
}
