/*
 * Checks StringResources lookups against a HashedStringMap filled from plain maps, reading the id
 * table from the string_resource_ids.bin asset, and the int keys SortKeyExtractor yields for
 * sorting reactions, arrays and strings. The first test shows the order of use: populate the map,
 * wrap it in StringResources, then look up by key alone or by resource id with a context.
 */
package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.SparseArray;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class StringResourcesTest {

    @Test
    public void looksUpByKeyHashThenByResourceId() {
        // Raw HashMaps are what populate takes; the keys are the English names and the values the
        // lookups return.
        HashMap strings = new HashMap();
        strings.put("Cancel", "Abbrechen");
        strings.put("OK", "Gut");
        HashedStringMap hashed = new HashedStringMap();
        hashed.populate(strings);
        StringResources resources = new StringResources(hashed);
        assertEquals("Abbrechen", resources.lookupByKey("Cancel"));
        // A null key gives null rather than throwing.
        assertNull(resources.lookupByKey(null));

        // A later populate overwrites in place, and the resources share the table.
        HashMap update = new HashMap();
        update.put("OK", "Okay");
        hashed.populate(update);
        assertEquals("Okay", resources.lookupByKey("OK"));

        Context context = RuntimeEnvironment.getApplication();
        // A key the table holds wins even when an id is passed; id 0 with an unknown key gives
        // null.
        assertEquals("Okay", resources.getString(0x7f0f0001, context, "OK"));
        assertNull(resources.getString(0, context, "Missing"));
        // The shipped id table is empty, so an unknown key with an id finds nothing.
        assertNull(resources.getString(0x7f0f0001, context, "Missing"));
    }

    @Test
    public void readsTableFromAssets() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SparseArray given = new SparseArray();
        given.put(5, "five");
        // readStrings hands back the very SparseArray it was given, and with null it returns a
        // new, empty one.
        assertSame(given, StringResources.readStrings(context, "string_resource_ids.bin", given));
        assertEquals(0, StringResources.readStrings(context, "string_resource_ids.bin", null).size());
    }

    @Test
    public void sortKeysOrderNewestFirstAndDatedReactionsLast() {
        TLRPC.MessagePeerReaction old = new TLRPC.MessagePeerReaction();
        old.date = 100;
        TLRPC.MessagePeerReaction recent = new TLRPC.MessagePeerReaction();
        recent.date = 200;
        TLRPC.MessagePeerReaction reacted = new TLRPC.MessagePeerReaction();
        reacted.date = 300;
        reacted.reaction = new TLRPC.Reaction();
        List list = new ArrayList(Arrays.asList(old, reacted, recent));
        // Sorted by SortKeyExtractor(20), reacted (date 300, with a reaction) comes first, then
        // recent (200), then old (100).
        list.sort(Comparator.comparingInt(new SortKeyExtractor(20)));
        assertEquals(Arrays.asList(reacted, recent, old), list);

        // Built with 99 the extractor takes element 1 of an Object array, here 7; built with 12 it
        // parses a numeric string, here -42.
        assertEquals(7, new SortKeyExtractor(99).applyAsInt(new Object[] {null, 7}));
        assertEquals(-42, new SortKeyExtractor(12).applyAsInt("-42"));
    }
}
