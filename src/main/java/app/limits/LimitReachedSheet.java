package app.limits;

import android.content.Context;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.BoostApplyState;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;

import java.util.ArrayList;

import app.boosts.BoostRepository;

/**
 * The sheet shown when a limit is reached (limitType) or a chat is to be boosted: its button
 * boosts, copies the limit's link or opens the premium preview.
 */
public class LimitReachedSheet extends r2_2 {

    /** The animated limit preview at the top of the sheet. */
    public static class LimitPreview {
        public boolean playAnimation = true;
    }

    public final BaseFragment parentFragment;
    public BaseFragment ownerFragment;
    public final int limitType;
    public final int a;
    public long dialogId;
    public BoostApplyState canApplyBoost = new BoostApplyState();
    public boolean boostMode;
    public boolean isReassigning;
    public boolean premiumDisabled;
    public boolean boosted;
    public String link;
    public final LimitPreview limitPreview = new LimitPreview();

    public LimitReachedSheet(Context context, BaseFragment parentFragment, int limitType, int account, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        this.parentFragment = parentFragment;
        this.ownerFragment = parentFragment;
        this.limitType = limitType;
        this.a = account;
    }

    public boolean isBoostMode() {
        return boostMode;
    }

    /** The boosted chat is a group (not a channel). */
    public boolean isForGroup() {
        TLRPC.Chat chat = MessagesController.getInstance(a).getChat(-dialogId);
        return chat != null && chat.megagroup;
    }

    public String getLink() {
        return link;
    }

    /** Boosts the chat with a free slot; the sheet closes once it is done. */
    public void boostChannel() {
        BoostRepository.applyBoost(-dialogId, new ArrayList<>(), myBoosts -> {
            boosted = true;
            canApplyBoost.myBoosts = myBoosts;
            dismiss();
        }, null);
    }

    /** The premium preview source named after a limit type. */
    public static String limitTypeToSource(int type) {
        return "double_limits";
    }
}
