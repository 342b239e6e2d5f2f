package app.reveals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The emoji panel of the QR theme screen: the picked emoji keys (most recent last), their
 * drawables by key, and a message line shown instead of the emoji when a pick is refused.
 */
public class ThemePanel extends FrameLayout {
    public final int currentAccount;
    public final HashMap<String, Object> drawables = new HashMap<>();
    public final ArrayList<String> selectedKeys = new ArrayList<>();
    public final TextView messageView;
    public int messageType = -1;

    public ThemePanel(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
        messageView = new TextView(context);
        messageView.setVisibility(GONE);
        addView(messageView);
    }

    public void showMessage(int type, CharSequence title, CharSequence text) {
        messageType = type;
        messageView.setText(title + "\n" + text);
        messageView.setVisibility(VISIBLE);
    }

    /** The picked keys changed. */
    public void notifyChanged() {
        messageType = -1;
        messageView.setVisibility(GONE);
    }

    public void refresh() {
        invalidate();
    }
}
