package panels;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen with a blurred panel: the panel's insets, its blur controller and the view it blurs. */
public abstract class BlurPanel extends BaseFragment {
    public int insetTop;
    public int blurInset;
    public yd.a_2 blurController;
    public View targetView;
}
