// Stands in for an outside class (obfuscated, package oe) implementing te.a_2; its origin can't be told
// from the code: b holds the StringBuilder (b.b) text is collected in.
package oe;

public class n_2 implements te.a_2 {
    /** The holder of the text being built. */
    public static class Text {
        public final StringBuilder b = new StringBuilder();
    }

    public final Text b = new Text();
}
