package cast;

/** Handles cast status bundles. */
public class StatusHandler {
}
