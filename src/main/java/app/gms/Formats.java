package app.gms;

import java.util.function.Function;

/** Text forms of ids: DEFAULT gives the id as it is, or "" for none. */
public final class Formats {
    public static final Function<String, String> DEFAULT = id -> id == null ? "" : id;

    private Formats() {
    }
}
