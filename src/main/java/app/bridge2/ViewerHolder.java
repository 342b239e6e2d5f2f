package app.bridge2;

/** Holds the screen whose panel a menu closes. */
public class ViewerHolder {
    /** A panel that can be closed. */
    public static class Panel {
        public boolean open = true;

        public void close() {
            open = false;
        }
    }

    /** The screen owning the panel. */
    public static class Owner {
        public final Panel panel = new Panel();
    }

    public final Owner owner = new Owner();
}
