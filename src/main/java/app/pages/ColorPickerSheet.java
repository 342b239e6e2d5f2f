package app.pages;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

import app.clicks.ColorPickerHost;

/** The colour picker sheet of the photo and paint editors; pickerHost is the editor it picks for. */
public class ColorPickerSheet extends r2_2 {
    public final ColorPickerHost pickerHost;

    public ColorPickerSheet(Context context, ActionBarHost resourcesProvider, ColorPickerHost pickerHost) {
        super(context, resourcesProvider);
        this.pickerHost = pickerHost;
    }
}
