/*
 * A BooleanSupplier whose getAsBoolean always returns false.
 */
package org.telegram.messenger;

import java.util.function.BooleanSupplier;

public final class NoOpBooleanSupplier implements BooleanSupplier {
    @Override
    public final boolean getAsBoolean() {
        String[] strings = MediaController.projectionFields;
        return false;
    }
}
