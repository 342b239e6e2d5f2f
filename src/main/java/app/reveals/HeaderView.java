package app.reveals;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.MessagesController;

/**
 * The header of the QR theme screen. availableIds are the emoji a non-premium account may pick;
 * the applied ids (most recent first) are kept in the account's "qrAppliedEmoji" preference.
 */
public class HeaderView extends FrameLayout {
    public final int currentAccount;
    public final HashSet<Long> availableIds = new HashSet<>();
    /** Set when the applied ids changed and the theme must be redrawn. */
    public boolean changed;
    private ArrayList<Long> appliedIds;

    public HeaderView(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }

    public ArrayList<Long> getAppliedIds() {
        if (appliedIds == null) {
            appliedIds = new ArrayList<>();
            String saved = MessagesController.getMainSettings(currentAccount).getString("qrAppliedEmoji", "");
            for (String part : TextUtils.split(saved, ",")) {
                try {
                    appliedIds.add(Long.parseLong(part));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return appliedIds;
    }
}
