package app.ui.helpers;

import java.util.Collection;
import java.util.LinkedHashMap;

/** The backing map of a multimap: each key to its value collection, in insertion order. */
public final class MapDelegate extends LinkedHashMap<Object, Collection> {
}
