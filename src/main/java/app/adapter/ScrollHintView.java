package app.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import app.pages.AnimatorHolder;

/** A list panel that shows a scroll hint while its list rests; a drag cancels the hint's animation. */
public class ScrollHintView extends FrameLayout {
    public boolean scrollIdle = true;
    public final AnimatorHolder animatorHolder = new AnimatorHolder();
    public float scrollOffset;

    public ScrollHintView(Context context) {
        super(context);
    }

    public void onListScrolled() {
        scrollOffset = getScrollY();
    }
}
