package org.telegram.ui.Cells;

public final class CellMath {
    private CellMath() {
    }

    /** Maps a clip coordinate to [0, 1]: value times the perspective factor, then scaled and shifted. */
    public static float toUnitRange(float value, float perspective, float scale, float offset) {
        return value * perspective * scale + offset;
    }
}
