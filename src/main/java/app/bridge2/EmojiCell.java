package app.bridge2;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.EmojiDrawable;

/** A grid cell showing one custom emoji. */
public class EmojiCell extends View {
    public EmojiDrawable drawable;

    public EmojiCell(Context context) {
        super(context);
    }
}
