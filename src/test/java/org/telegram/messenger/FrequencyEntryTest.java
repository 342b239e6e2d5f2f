/*
 * Checks that FrequencyEntry keeps a valid id and throws IllegalArgumentException for an id of 0,
 * an upper-case UUID or a string that is not a UUID.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrequencyEntryTest {

    private static final String UUID_A = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final String UUID_B = "7c9e6679-7425-40de-944b-e07fc1f90ae7";

    @Test
    public void refusesZeroIdAndUppercaseUuid() {
        // The last two arguments must be lower-case UUID strings; both are valid here, so only the
        // id varies in the next line.
        assertEquals(1, new FrequencyEntry(1, 0, null, UUID_A, UUID_B).id);
        assertThrows(IllegalArgumentException.class, () -> new FrequencyEntry(0, 0, null, UUID_A, UUID_B));
        assertThrows(IllegalArgumentException.class, () -> new FrequencyEntry(1, 0, null, UUID_A.toUpperCase(), UUID_B));
        assertThrows(IllegalArgumentException.class, () -> new FrequencyEntry(1, 0, null, UUID_A, "not-a-uuid"));
    }
}
