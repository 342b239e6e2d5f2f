/*
 * Turns a font-family XML resource into a FontFamilyEntry. It skips to the first start tag and
 * returns null unless that tag is font-family. It then collects each nested font tag's resource
 * id, weight and italic flag until the family's own closing tag.
 */
package app.resources;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a font-family XML resource: null when the root is not a font-family tag. */
public final class FontXmlParser {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private FontXmlParser() {
    }

    public static FontFamilyEntry parse(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // The empty loop body only advances past the prolog and text to the first start tag, or to
        // the end of the document.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        FontFamilyEntry family = new FontFamilyEntry();
        int depth = parser.getDepth();
        // Ends at the end tag at the family's own depth; deeper end tags, such as a font's own,
        // keep the loop going.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                AttributeSet attrs = Xml.asAttributeSet(parser);
                // Missing attributes give resource id 0, weight 400 and not italic; only a
                // fontStyle value of 1 marks a font as italic.
                int font = attrs.getAttributeResourceValue(ANDROID_NS, "font", 0);
                int weight = attrs.getAttributeIntValue(ANDROID_NS, "fontWeight", 400);
                boolean italic = attrs.getAttributeIntValue(ANDROID_NS, "fontStyle", 0) == 1;
                family.fonts.add(new FontFamilyEntry.Font(font, weight, italic));
            }
        }
        return family;
    }
}
