package app.destinations;

/** Where logged events are sent: the default log endpoint. */
public final class Destinations {
    public static final Destinations DEFAULT = new Destinations("default");

    public final String name;

    public Destinations(String name) {
        this.name = name;
    }
}
