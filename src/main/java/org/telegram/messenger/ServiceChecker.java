package org.telegram.messenger;

/** Whether Play services are on this device: they are not. */
public final class ServiceChecker {
    public static final ServiceChecker INSTANCE = new ServiceChecker();

    private ServiceChecker() {
    }

    public boolean hasServices() {
        return false;
    }
}
