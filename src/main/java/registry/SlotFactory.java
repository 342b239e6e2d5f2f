package registry;

import java.util.function.Supplier;

/** Makes the value of an empty registry slot; kind 3 makes a plain lock object. */
public final class SlotFactory implements Supplier<Object> {
    public final int kind;

    public SlotFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new Object();
    }
}
