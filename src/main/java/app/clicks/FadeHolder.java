package app.clicks;

import android.view.View;

/** Content that fades and grows in (fraction 0 to 1) inside hostView. */
public class FadeHolder {
    public final View contentView;
    public final View hostView;
    public float fraction;

    public FadeHolder(View contentView, View hostView) {
        this.contentView = contentView;
        this.hostView = hostView;
    }
}
