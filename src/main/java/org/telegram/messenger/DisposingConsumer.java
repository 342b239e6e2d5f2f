/*
 * Consumer that releases each AdImpressionSession handed to it; any other argument type throws
 * ClassCastException.
 */
package org.telegram.messenger;

import java.util.function.Consumer;

public final class DisposingConsumer implements Consumer {

    @Override
    public final void accept(Object session) {
        ((AdImpressionSession) session).release();
    }
}
