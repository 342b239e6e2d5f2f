package app.text;

/** Joins map entries as "key=value" with a separator between entries. */
public final class KeyValueJoiner {
    public final String separator;

    public KeyValueJoiner(String separator) {
        this.separator = separator;
    }

    /** The text of a part: a CharSequence as is, anything else by toString. */
    public static CharSequence toText(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}
