/*
 * Immutable pair that MapView uses to join a key to its live value view.
 */
package app.ui.helpers;

import java.util.AbstractMap;

/** An immutable key/value pair. */
public final class MapEntry extends AbstractMap.SimpleImmutableEntry {
    public MapEntry(Object key, Object value) {
        super(key, value);
    }
}
