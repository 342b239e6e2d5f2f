package app.pages;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A typeface the text editor offers, by its family name; getAll() is the order the list shows them in. */
public final class TypefaceOption {
    private static final List<TypefaceOption> ALL = Collections.unmodifiableList(Arrays.asList(
            new TypefaceOption("sans-serif"), new TypefaceOption("serif"), new TypefaceOption("monospace")));

    public final String name;

    public TypefaceOption(String name) {
        this.name = name;
    }

    public static List<TypefaceOption> getAll() {
        return ALL;
    }
}
