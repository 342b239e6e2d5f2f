package app.encoding;

/** The encoding of a logged event's payload, e.g. "proto" or "json". */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
