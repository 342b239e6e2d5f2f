package store;

import java.util.ArrayList;
import java.util.List;

/** Stored entries, loaded before first use. */
public class Store {
    /** The loaded content. */
    public static final class Content {
        public final List entries = new ArrayList();
    }

    public final Content content = new Content();
    public boolean ready;

    public void ensureReady() {
        ready = true;
    }
}
