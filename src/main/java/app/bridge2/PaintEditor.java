package app.bridge2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.Components.ru0;

/** The paint editor surface: contentView shows the picture, overlayContainer holds views laid over it. */
public class PaintEditor extends FrameLayout implements ru0 {
    public final View contentView;
    public final FrameLayout overlayContainer;

    public PaintEditor(Context context) {
        super(context);
        contentView = new View(context);
        addView(contentView);
        overlayContainer = new FrameLayout(context);
        addView(overlayContainer);
    }
}
