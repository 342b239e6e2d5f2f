package app.clicks;

/** Settings a map view was created with. */
public final class ClientConfig {
    public boolean liteMode;
    public int mapType = 1;
}
