package app.clicks;

import android.content.Context;
import android.widget.FrameLayout;

/** The content view of a screen: the list under the screen's own action bar. */
public class ContentLayout extends FrameLayout {
    public final Object owner;

    public ContentLayout(Object owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
