package org.telegram.ui.Cells;

/**
 * Base of a text selection helper that spans several text blocks. The selection runs from
 * (p0 block, q0 part, r0 offset) to (s0 block, t0 part, u0 offset); a part is a field of a block
 * (0 its main text); the selection is shown while it has an owner. Subclasses give the paddings,
 * the edit actions and the refresh.
 */
public abstract class j9_2 extends SelectionCell {
    public int p0;
    public int q0;
    public int r0;
    public int s0;
    public int t0;
    public int u0;
    /** Text of the current selection, null when none. */
    public CharSequence selectedText;
    /** Whether text may be selected even when the host is not editing. */
    public boolean selectable;

    public boolean a0() {
        return selectable;
    }

    /** The selected text, or null. */
    public CharSequence r() {
        return isInSelectionMode() ? selectedText : null;
    }

    /** Clears the selection. */
    public void f(boolean animated) {
        if (!isInSelectionMode()) {
            return;
        }
        selectedOwner = null;
        selectionStart = selectionEnd = -1;
        selectedText = null;
        p0 = q0 = r0 = s0 = t0 = u0 = 0;
        F();
        H();
    }

    /** Whether a selection may start. */
    public boolean J() {
        return a0();
    }

    /** A touch went down at x, y. */
    public void K(float x, float y) {
    }

    /** Top padding of the selectable area. */
    public int p() {
        return 0;
    }

    /** Bottom padding of the selectable area. */
    public int o() {
        return 0;
    }

    /** Whether the selection can still grow (false when it covers everything). */
    public boolean j() {
        return true;
    }

    /** The selection changed: redraw. */
    public void F() {
    }

    /** The input state changed. */
    public void H() {
    }

    /** Copy-like action on the selection; true when handled. */
    public boolean C() {
        return false;
    }

    /** Action that uses the selection and then ends it. */
    public void D() {
    }
}
