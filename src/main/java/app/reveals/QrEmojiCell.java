package app.reveals;

import org.telegram.ui.ActionBar.BaseFragment;

/** An emoji cell of the QR theme panel; host is the panel, whose parent sheet belongs to a screen. */
public class QrEmojiCell {
    public Panel host;

    public static class Panel {
        public Sheet parent;
    }

    public static class Sheet {
        public BaseFragment fragment;
    }
}
