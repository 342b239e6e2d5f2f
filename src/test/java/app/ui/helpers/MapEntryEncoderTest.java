/*
 * Checks MapEntryEncoder's two instances against a z9.e whose a method records each call as
 * tag:name=value. ENTRY_INSTANCE must write a map entry's key under tag 1, then its value under
 * tag 2, and FALLBACK_INSTANCE must throw z9.b_2 naming the type it was given.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapEntryEncoderTest {

    @Test
    public void entryIsWrittenKeyThenValueUnderTags1And2AndOtherTypesAreRefused() throws Exception {
        List<String> written = new ArrayList<>();
        z9.e context = new z9.e() {
            @Override
            public z9.e a(z9.c field, Object value) {
                // Each recorded line reads the k0_2 tag from the field's properties, then the
                // field name and the value.
                written.add(((k0_2) field.properties.get(k0_2.class)).tag() + ":" + field.name + "=" + value);
                return this;
            }
        };
        MapEntryEncoder.ENTRY_INSTANCE.a(new AbstractMap.SimpleEntry<>("lang", 5), context);
        assertEquals(Arrays.asList("1:key=lang", "2:value=5"), written);

        z9.b_2 error = assertThrows(z9.b_2.class, () -> MapEntryEncoder.FALLBACK_INSTANCE.a("x", context));
        assertEquals("Couldn't find encoder for type java.lang.String", error.getMessage());
    }
}
