/*
 * Declares five fill states; their ordinals follow declaration order, PENDING first.
 */
package org.telegram.messenger;

public enum AdFillState {
    PENDING, EMPTY, ERROR, EXEMPT, FILLED
}
