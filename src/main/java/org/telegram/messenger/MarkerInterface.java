/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package org.telegram.messenger;

public interface MarkerInterface {
}
