package app.availability;

/** Tells whether Play services can be used on this device. */
public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    private AvailabilityChecker() {
    }
}
