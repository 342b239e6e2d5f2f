/*
 * Scans the first count slots of elements and throws NullPointerException naming the index of the
 * first null one.
 */
package app.ui.helpers;

import static text.Strings.messageWithValue;

public abstract class ArrayNullChecks {

    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                throw new NullPointerException(messageWithValue(i, "at index "));
            }
        }
    }
}
