/*
 * Runs when a header colour animation finishes and sets the sheet's final colours. It writes the
 * header colour, refreshes and redraws the container, sets the action bar background and theme at
 * full progress, and recomputes the accent colour.
 */
package app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;

public final class ColorAnimationEnd extends AnimatorListenerAdapter {
    public final ThemeColorMixer colorProvider;
    public final int fromColor;
    public final ExpandableSheet owner;
    public final int toColor;

    public ColorAnimationEnd(ExpandableSheet expandableSheet, int fromColor, int toColor, ThemeColorMixer themeColorMixer) {
        this.owner = expandableSheet;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.colorProvider = themeColorMixer;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int fromColor = this.fromColor;
        // The header colour is written before updateColors() and setBackgroundColor(), so both
        // read the final value.
        this.owner.headerColor = colorutil.ColorMath.blend(1.0f, fromColor, this.toColor);
        ExpandableSheet expandableSheet = this.owner;
        expandableSheet.updateColors();
        View view = expandableSheet.containerView;
        view.invalidate();
        ActionBar actionBar = expandableSheet.headerBar;
        actionBar.setBackgroundColor(expandableSheet.headerColor);
        this.colorProvider.applyHeaderTheme(actionBar, 1.0f);
        // The accent is taken from the mixer only after its header theme has been applied at 1.0.
        // The container is then invalidated again so the new accent is drawn.
        expandableSheet.accentColor = this.colorProvider.mixColor(Theme.keySheetAccent);
        view.invalidate();
    }
}
