package org.telegram.ui.Components;

import android.app.Activity;
import android.view.TextureView;
import android.widget.FrameLayout;

/** The floating round video view a round video moves into while its chat is left; onClose runs when it is closed. */
public class PipRoundVideoView {
    public TextureView textureView;
    public FrameLayout windowView;
    private Runnable onCloseRunnable;

    public void show(Activity activity, Runnable closeRunnable) {
        onCloseRunnable = closeRunnable;
        windowView = new FrameLayout(activity);
        textureView = new TextureView(activity);
        windowView.addView(textureView);
        activity.addContentView(windowView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
