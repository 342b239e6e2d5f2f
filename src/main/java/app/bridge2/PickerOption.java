package app.bridge2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An option of the option picker sheet; getAll() is the order the sheet lists them in. */
public enum PickerOption {
    DEFAULT,
    SMALL,
    LARGE;

    private static final List<PickerOption> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public static List<PickerOption> getAll() {
        return ALL;
    }
}
