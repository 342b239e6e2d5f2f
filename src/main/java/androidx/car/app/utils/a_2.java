package androidx.car.app.utils;

import java.util.ArrayList;

import org.telegram.ui.ChatActivityView;
import org.telegram.ui.DialogsActivity;

/**
 * The app's own callbacks that the shrinker placed in this package, chosen by kind.
 * Kind 4: the chat picked for a unique gift of a gift sheet; the picker closes and that chat opens.
 */
public final class a_2 implements DialogsActivity.DialogsActivityDelegate {

    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public a_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public boolean didSelectDialogs(DialogsActivity fragment, ArrayList<Long> dids) {
        if (kind != 4 || dids == null || dids.isEmpty()) {
            return false;
        }
        DialogsActivity picker = (DialogsActivity) third;
        ChatActivityView chat = ChatActivityView.forUser(dids.get(0));
        picker.presentFragment(chat);
        picker.finishFragment();
        return true;
    }
}
