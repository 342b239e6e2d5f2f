package org.telegram.messenger;

import java.util.function.Consumer;

/** Releases a session that leaves the parking cache without being picked up again. */
public final class SessionReleaser implements Consumer<Object> {
    @Override
    public void accept(Object session) {
        ((AdImpressionSession) session).release();
    }
}
