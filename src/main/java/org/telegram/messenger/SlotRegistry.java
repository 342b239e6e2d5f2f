package org.telegram.messenger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** One value per account slot; an empty slot is filled by the factory when there is one, else read as null. */
public final class SlotRegistry<T> {
    private final ConcurrentHashMap<Integer, T> slots = new ConcurrentHashMap<>();
    private final Supplier<?> factory;

    public SlotRegistry(Supplier<?> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public T get(int slot) {
        T value = slots.get(slot);
        if (value == null && factory != null) {
            value = slots.computeIfAbsent(slot, k -> (T) factory.get());
        }
        return value;
    }

    public void put(int slot, T value) {
        slots.put(slot, value);
    }
}
