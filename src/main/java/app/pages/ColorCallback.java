/*
 * Dropper listener that stores the picked colour in the picker host, marks its dropper closed and
 * removes the dropper view from its parent.
 */
package app.pages;

import android.view.ViewGroup;

import app.clicks.ColorDropperView;
import app.clicks.ColorPickerHost;

/** Takes the dropper's colour into the picker host (kind 0), then closes the dropper. */
public class ColorCallback implements ColorDropperView.ColorListener {
    public final ColorPickerHost host;
    public final int kind;
    public ColorDropperView dropper;

    public ColorCallback(ColorPickerHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onColorPicked(int color) {
        host.color = color;
        host.dropperOpen = false;
        // The dropper may be unset or already detached, so removal happens only when it still sits
        // in a ViewGroup.
        if (dropper != null && dropper.getParent() instanceof ViewGroup) {
            ((ViewGroup) dropper.getParent()).removeView(dropper);
        }
    }
}
