package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks2.ShareDialogView;

import org.telegram.messenger.AndroidUtilities;

/**
 * A dialog that shares a user's link: a title, the code area and an extra button under a top
 * panel. linkMode is the link-only look (the code area becomes a plain link view).
 */
public class ShareDialog extends Dialog {
    /** The panel above the content; expanded shows the full code. */
    public static class TopPanel extends FrameLayout {
        public boolean expanded = true;

        public TopPanel(android.content.Context context) {
            super(context);
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            requestLayout();
        }
    }

    public final int currentAccount;
    public final long userId;
    public boolean linkMode;
    public View codeView;
    public TextView titleView;
    public View extraButton;
    public final TopPanel topPanel;

    public ShareDialog(Activity activity, int currentAccount, long userId, Object chat, Object link) {
        super(activity);
        this.currentAccount = currentAccount;
        this.userId = userId;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        topPanel = new TopPanel(activity);
        content.addView(topPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        titleView = new TextView(activity);
        content.addView(titleView);
        FrameLayout codeFrame = new FrameLayout(activity);
        codeView = new ShareDialogView(activity, 250, 0, 0);
        codeFrame.addView(codeView);
        content.addView(codeFrame);
        extraButton = new TextView(activity);
        content.addView(extraButton);
        setContentView(content);
    }
}
