package app.clicks;

import android.app.Dialog;
import android.content.Context;

import java.util.function.IntConsumer;

import org.telegram.ui.ActionBar.ActionBarHost;

/** The colour picker sheet of the paint editor: it starts at delegate's colour and hands each pick to onPick. */
public class PickerSheet extends Dialog {
    public final ActionBarHost resourcesProvider;
    public PickerDelegate delegate;
    private IntConsumer onPick;

    public PickerSheet(Context context, ActionBarHost resourcesProvider, boolean withAlpha, boolean withEyedropper) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setOnPick(IntConsumer onPick) {
        this.onPick = onPick;
    }

    public void pick(int color) {
        if (onPick != null) {
            onPick.accept(color);
        }
    }
}
