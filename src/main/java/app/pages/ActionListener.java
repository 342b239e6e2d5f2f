package app.pages;

import java.util.Arrays;
import java.util.List;

/** A paint brush: ALL lists every brush in the order the size store keys them by. */
public class ActionListener {
    public static final ActionListener PEN = new ActionListener(0.3f);
    public static final ActionListener MARKER = new ActionListener(0.5f);
    public static final ActionListener NEON = new ActionListener(0.4f);
    public static final ActionListener ERASER = new ActionListener(0.5f);
    public static final List<ActionListener> ALL = Arrays.asList(PEN, MARKER, NEON, ERASER);

    private final float defaultSize;

    public ActionListener(float defaultSize) {
        this.defaultSize = defaultSize;
    }

    public float getDefaultSize() {
        return defaultSize;
    }
}
