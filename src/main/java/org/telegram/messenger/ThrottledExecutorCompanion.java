package org.telegram.messenger;

/** The static side of ThrottledExecutor (the marker argument is unused). */
public final class ThrottledExecutorCompanion {

    public ThrottledExecutorCompanion(Object marker) {
    }
}
