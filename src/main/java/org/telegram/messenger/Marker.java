/*
 * Empty interface with no members, usable only as a type tag.
 */
package org.telegram.messenger;

public interface Marker {}
