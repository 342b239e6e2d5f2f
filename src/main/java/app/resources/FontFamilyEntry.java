package app.resources;

import java.util.ArrayList;

/** A font family read from XML: its font files by resource id, weight and italic flag. */
public final class FontFamilyEntry {
    /** One font of the family. */
    public static final class Font {
        public final int resourceId;
        public final int weight;
        public final boolean italic;

        public Font(int resourceId, int weight, boolean italic) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
        }
    }

    public final ArrayList<Font> fonts = new ArrayList<>();
}
