/*
 * A list bottom sheet of star packs that can be gifted to one user. show registers for
 * starOptionsLoaded and asks StarsController to load the gift options for the user's input peer.
 * Each later starOptionsLoaded notice refreshes the adapter, and dismiss removes the observer.
 * Taps on items go to ClickDispatcher2 kind 9. The dismiss listener runs onClose when one was
 * given.
 */
package app.callbacks2;

import android.content.Context;

import app.clicks.ClickDispatcher2;
import app.clicks.SizeCallback;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.BaseListAdapter;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListBottomSheet;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The stars packs that can be given to one user, as the server offers them (ClickDispatcher2 kind 9
 * buys the one picked); onClose runs when it is dismissed.
 */
public class UserOptionsSheet extends ListBottomSheet implements NotificationCenter.NotificationCenterDelegate {
    public final TLRPC.User user;
    public int keyboardHeight;
    /** The options list; expanded shows all options. */
    public ItemListAdapter listView;
    public boolean expanded;

    public UserOptionsSheet(Context context, ActionBarHost resourcesProvider, TLRPC.User user, Runnable onClose) {
        super(context, resourcesProvider, true);
        this.user = user;
        recyclerListView.setOnItemClickListener(new ClickDispatcher2(this, 9));
        // onClose may be null; the sheet then simply closes.
        setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
    }

    public void setKeyboardHeight(int height) {
        keyboardHeight = height;
    }

    @Override
    public BaseListAdapter createAdapter(RecyclerListView items) {
        // The base sheet calls this to get its adapter. listView stays null until then, which is
        // why didReceivedNotification checks it before updating.
        listView = new ItemListAdapter(recyclerListView, getContext(), currentAccount, 0, true, new SizeCallback(this, 9), resourcesProvider);
        return listView;
    }

    @Override
    public CharSequence getTitle() {
        return LocaleController.getString(R.string.GiftStarsTitle);
    }

    @Override
    public void show() {
        super.show();
        // The observer is registered before loadGiftOptions is called, so a starOptionsLoaded
        // notice posted as a result of that load reaches this sheet.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.starOptionsLoaded);
        StarsController.getInstance(currentAccount, false).loadGiftOptions(MessagesController.getInstance(currentAccount).getInputUser(user.id));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This pairs with the registration in show, so a dismissed sheet gets no further option
        // updates.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.starOptionsLoaded);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.starOptionsLoaded && listView != null) {
            listView.update(true);
        }
    }
}
