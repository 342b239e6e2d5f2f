package app.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/** The layout a page's bulletins show in. */
public class BulletinContainer extends FrameLayout {

    public BulletinContainer(Context context) {
        super(context);
    }
}
