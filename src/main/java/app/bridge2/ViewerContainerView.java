package app.bridge2;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that holds a photo viewer's content. */
public class ViewerContainerView extends FrameLayout {
    public final PhotoViewer2 viewer;

    public ViewerContainerView(Context context, PhotoViewer2 viewer) {
        super(context);
        this.viewer = viewer;
    }
}
