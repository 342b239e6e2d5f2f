package app.modes;

/** The ways a resource can be loaded; caches keep one slot per mode. */
public enum LoadMode {
    DEFAULT
}
