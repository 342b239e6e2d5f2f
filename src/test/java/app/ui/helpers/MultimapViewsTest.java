/*
 * Exercises the views MultimapBaseImpl hands out, asMap().entrySet() with its contains, remove,
 * retainAll and iterator, and the wrapped value collections they return, checking that each change
 * writes through to size() and backingMap. sample() puts four values under three keys: a holds 1
 * and 2, b holds 3, c holds 4.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class MultimapViewsTest {

    private static MultimapBaseImpl sample() {
        MultimapBaseImpl multimap = new MultimapBaseImpl();
        multimap.put("a", 1);
        multimap.put("a", 2);
        multimap.put("b", 3);
        multimap.put("c", 4);
        return multimap;
    }

    @Test
    public void entrySetRemovalDropsKeyAndKeepsTotalSize() {
        MultimapBaseImpl multimap = sample();
        Set entries = multimap.asMap().entrySet();
        // The entry set counts keys (3), while multimap.size() counts values (4).
        assertEquals(3, entries.size());
        assertTrue(entries.contains(new AbstractMap.SimpleEntry("a", Arrays.asList(1, 2))));
        // A bare key is not an entry, so contains is false.
        assertFalse(entries.contains("a"));

        assertTrue(entries.remove(new AbstractMap.SimpleEntry("a", Arrays.asList(1, 2))));
        // Removing a's entry removes both its values: 4 - 2 = 2.
        assertEquals(2, multimap.size());
        // A second remove of the same entry finds nothing and returns false.
        assertFalse(entries.remove(new AbstractMap.SimpleEntry("a", Arrays.asList(1, 2))));

        // retainAll keeps only the keys of the given entries.
        assertTrue(entries.retainAll(Collections.singleton(new AbstractMap.SimpleEntry("c", Arrays.asList(4)))));
        // Only c's single value is left.
        assertEquals(1, multimap.size());
        assertEquals(Collections.singleton("c"), multimap.backingMap.keySet());
    }

    @Test
    public void iteratorWrapsValuesAndChecksRemoveOrder() {
        MultimapBaseImpl multimap = sample();
        Iterator it = multimap.asMap().entrySet().iterator();
        Map.Entry first = (Map.Entry) it.next();
        Collection values = (Collection) first.getValue();
        assertTrue(values instanceof WrappedRandomAccessCollection);

        // Removing a value through the wrapper lowers the multimap's size.
        Iterator valueIt = values.iterator();
        valueIt.next();
        valueIt.remove();
        // Dropping one value of the first key takes the size from 4 to 3.
        assertEquals(3, multimap.size());

        it.remove();
        // it.remove drops that key's remaining value, 3 - 1 = 2; a second remove without a next
        // call throws IllegalStateException.
        assertEquals(2, multimap.size());
        assertThrows(IllegalStateException.class, it::remove);

        // A wrapper whose collection was replaced under its key fails on iteration.
        Collection bValues = multimap.get("b");
        Iterator bIt = bValues.iterator();
        // bIt was taken before b's list was replaced in backingMap and before the wrapper's old
        // list was cleared.
        multimap.backingMap.put("b", new java.util.ArrayList(Arrays.asList(9)));
        ((WrappedCollection) bValues).collection.clear();
        assertThrows(ConcurrentModificationException.class, bIt::hasNext);
    }
}
