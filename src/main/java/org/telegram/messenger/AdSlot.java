package org.telegram.messenger;

/**
 * A local ad slot: the placement and the stable slot name within it. Two slots are equal when both
 * parts are.
 */
public final class AdSlot {
    public final DialogSourceType placement;
    public final String name;

    public AdSlot(DialogSourceType placement, String name) {
        if (placement == null || name == null) {
            throw new IllegalArgumentException("Invalid local ad slot");
        }
        this.placement = placement;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSlot && ((AdSlot) o).placement == placement && ((AdSlot) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return placement.hashCode() * 31 + name.hashCode();
    }
}
