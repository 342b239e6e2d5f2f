package app.pages;

import android.content.Context;
import android.graphics.Bitmap;

import app.clicks.ColorDropperView;

/** The colour dropper laid over an editor, opened from its colour picker sheet. */
public class DropperOverlay extends ColorDropperView {
    public final ColorPickerSheet sheet;

    public DropperOverlay(ColorPickerSheet sheet, Context context, Bitmap bitmap) {
        super(context, bitmap);
        this.sheet = sheet;
    }
}
