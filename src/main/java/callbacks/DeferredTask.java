package callbacks;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import billing.PurchaseResult;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.rq0;
import org.telegram.ui.yd0;

/**
 * A step run later, by kind: 0 shares a gift collection's link (the peer's public name and the collection id)
 * through the system share sheet; the store form hands a product's details to the screen that asked (kind: its k).
 */
public class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object[] args;

    public DeferredTask(rq0 page, int account, String username, TL_stars.TL_starGiftCollection collection, Context context, ActionBarHost resourcesProvider, BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = page;
        this.args = new Object[] {username, collection, context};
    }

    public DeferredTask(yd0 screen, String productId, PurchaseResult result, List<?> details, String title, String message, int k) {
        this.kind = -1;
        this.target = screen;
        this.args = new Object[] {productId, result, details, title, message};
    }

    /** The text shared for a collection: "username/collection id" (the peer's name alone when there is no collection). */
    public static String shareText(String username, TL_stars.TL_starGiftCollection collection) {
        return collection == null ? username : username + "/" + collection.collection_id;
    }

    @Override
    public void run() {
        if (kind == -1) {
            ((yd0) target).onProductDetails((String) args[0], (PurchaseResult) args[1], (List<?>) args[2], (String) args[3], (String) args[4]);
            return;
        }
        Context context = (Context) args[2];
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareText((String) args[0], (TL_stars.TL_starGiftCollection) args[1]));
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
