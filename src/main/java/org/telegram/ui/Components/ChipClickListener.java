package org.telegram.ui.Components;

/** Click on one chip of a chip row. */
public interface ChipClickListener {
    void onChipClick(AnimatedChip chip, int index);
}
