package org.telegram.ui.Wallet;

import android.view.View;

/** The animated values of a wallet cell (press, check and switch, 0..1) that its drawing reads. */
public class CellAnimator {
    public final View view;
    public float pressProgress;
    public float checkProgress;
    public float switchProgress;

    public CellAnimator(View view) {
        this.view = view;
    }
}
