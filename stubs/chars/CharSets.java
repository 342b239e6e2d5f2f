// Stands in for Guava's MediaType token matcher (renamed); hands on to Guava's CharMatcher.
package chars;

import app.messaging.CharPredicate;

import com.google.common.base.CharMatcher;

public final class CharSets {
    private static final CharMatcher TOKEN = CharMatcher.ascii().and(CharMatcher.javaIsoControl().negate()).and(CharMatcher.isNot(' ')).and(CharMatcher.noneOf("()<>@,;:\\\"/[]?="));

    /** Characters allowed in an HTTP token (RFC 2045). */
    public static final CharPredicate tokenChars = TOKEN::matches;

    private CharSets() {
    }
}
