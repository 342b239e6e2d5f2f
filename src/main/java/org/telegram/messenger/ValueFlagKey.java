/*
 * Immutable key pairing an int with a boolean, with value-based equality for use in hash maps.
 */
package org.telegram.messenger;

public final class ValueFlagKey {
    public final int value;
    public final boolean enabled;

    public ValueFlagKey(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueFlagKey)) {
            return false;
        }
        ValueFlagKey valueFlagKey = (ValueFlagKey) obj;
        return this.value == valueFlagKey.value && this.enabled == valueFlagKey.enabled;
    }

    @Override
    public final int hashCode() {
        // (3, true) hashes to 94 and (3, false) to 93, so equal keys always hash equally.
        return this.value * 31 + (this.enabled ? 1 : 0);
    }
}
