/*
 * A single-method callback interface that delivers one boolean result to its implementer.
 */
package org.telegram.messenger;

public interface BooleanCallback {
    void onResult(boolean value);
}
