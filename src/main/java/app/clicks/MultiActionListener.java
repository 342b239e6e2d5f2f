/*
 * One object implements several callback interfaces. Each constructor fills the generic slots
 * target, payload, context, view and id, and each callback casts them back to the types it needs,
 * so the constructor used must match the callback that will be called. kind only selects the body
 * inside g. The callbacks cover these paths: buy a gift in the chosen currency or open a top-up
 * sheet, pass a billing result to the UI thread, build a gift-collection menu, merge search
 * results without duplicates, retry or give up on image segmentation, and refresh a chip.
 */
package app.clicks;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import actions.CollectionTask;
import billing.PurchaseResult;
import callbacks.CollectionAction;
import callbacks.DeferredTask;
import callbacks.MenuDismissAction;
import callbacks2.BalanceState;
import callbacks2.GiftCollections;
import app.callbacks2.GiftCurrencySheet;
import callbacks2.PriceOption;
import callbacks2.StarsNeededSheet;
import pages.SegmentationRetry;
import app.pages.TaskRunnable;
import payments.Amount;
import payments.Currency;
import requests.PendingRequest;
import segmentation.ModuleException;
import stars.TonTopUpSheet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.d20;
import org.telegram.messenger.e80;
import org.telegram.messenger.f80;
import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;
import org.telegram.messenger.n5_2;
import org.telegram.messenger.qo;
import org.telegram.messenger.ro;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r1_2;
import org.telegram.ui.Components.ac0;
import org.telegram.ui.Components.mx0;
import org.telegram.ui.Components.n4;
import org.telegram.ui.Components.rq0;
import org.telegram.ui.Components.w50;
import org.telegram.ui.Components.xt0;
import org.telegram.ui.Components.yb0;
import org.telegram.ui.ao0;
import org.telegram.ui.pk0;
import org.telegram.ui.rk0;
import org.telegram.ui.yd0;

public final class MultiActionListener implements OnFailureListener, f80, org.telegram.ui.ActionBar.o1_2, yb0,
        ro, org.telegram.messenger.q1_2 {

    // Selects which callback body runs where one interface serves several call sites.
    public final int kind;
    /**
     * Meaning follows the constructor: an account number for BalanceState, MessagesController,
     * rk0.c0 and n4.g; the request id that e checks; the tier in onFailure.
     */
    public final int id;
    public final Object target;
    public final Object payload;
    public final Object context;
    public final Object view;

    /**
     * Fills the slots that q reads.
     */
    public MultiActionListener(int account, ac0 chip, org.telegram.ui.Components.r3_2 chipSpan, org.telegram.ui.Components.s3_2 chipDrawable, TextView textView) {
        this.kind = 3;
        this.id = account;
        this.target = chip;
        this.payload = chipSpan;
        this.context = chipDrawable;
        this.view = textView;
    }

    /**
     * The caller supplies kind.
     */
    public MultiActionListener(NotificationCenterDelegate callback, Object arg0, int arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = callback;
        this.payload = arg0;
        this.id = arg1;
        this.context = arg2;
        this.view = arg3;
    }

    public MultiActionListener(Object api, int k, Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = api;
        this.id = k;
        this.payload = arg0;
        this.context = arg1;
        this.view = arg2;
    }

    /**
     * Fills the slots that h reads.
     */
    public MultiActionListener(yd0 activity, String title, String price, String ctaText, int k) {
        this.kind = 5;
        this.target = activity;
        this.payload = title;
        this.context = price;
        this.view = ctaText;
        this.id = k;
    }

    @Override
    public void g(r1_2 dialog, int which) {
        switch (this.kind) {
            case 2: {
                GiftCurrencySheet overlay = (GiftCurrencySheet) this.target;
                Context ctx = (Context) this.payload;
                ActionBarHost host = (ActionBarHost) this.context;
                e80 result = (e80) this.view;
                // If the selected currency has no price option, the tap does nothing.
                PriceOption tab = overlay.options.get(overlay.currency);
                if (tab != null) {
                    Amount required = tab.price;
                    Currency kind = overlay.currency;
                    BalanceState guard = BalanceState.get(this.id, kind);
                    // balance is null until the balance has loaded, so shortfall stays false and
                    // the purchase goes ahead. For example, a required 100 against a loaded
                    // balance of 50 is a shortfall.
                    Amount balance = guard.loaded ? Amount.from(guard.rawBalance()) : null;
                    boolean shortfall = balance != null && required.value > balance.value;
                    if (shortfall) {
                        // On a shortfall, STARS opens a stars-needed sheet and TON a top-up sheet;
                        // any other currency shows nothing.
                        Currency currencyKind = overlay.currency;
                        if (currencyKind == Currency.STARS) {
                            new StarsNeededSheet(ctx, host, required.units(), 14, null, null, 0L).show();
                        } else if (currencyKind == Currency.TON) {
                            new TonTopUpSheet(ctx, host, tab.price, true, null).show();
                        }
                    } else {
                        // Any earlier request is cancelled and cleared before the new option is
                        // submitted.
                        PendingRequest bill = overlay.pendingRequest;
                        if (bill != null) {
                            bill.cancel(false);
                            overlay.pendingRequest = null;
                        }
                        result.a(tab, dialog.h(which, true, true));
                    }
                }
                return;
            }
            default: {
                // Every kind except 2 hands its slots to the static rk0.c0.
                rk0 page = (rk0) this.target;
                d20 prefs = (d20) this.payload;
                pk0 picker = (pk0) this.context;
                String line = (String) this.view;
                rk0.c0(this.id, line, prefs, picker, page);
                return;
            }
        }
    }

    @Override
    public void h(PurchaseResult result, List details) {
        yd0 activity = (yd0) this.target;
        String productId = (String) this.payload;
        String title = (String) this.context;
        String message = (String) this.view;
        // The work is posted to the UI thread instead of running in the billing callback, with all
        // stored values passed along.
        AndroidUtilities.runOnUIThread(new DeferredTask(activity, productId, result, details, title, message, this.id));
    }

    @Override
    public Object b(Number menuItem, Object sender) {
        rq0 outer = (rq0) this.target;
        BaseFragment baseFragment = (BaseFragment) this.payload;
        Context context = (Context) this.context;
        ActionBarHost host = (ActionBarHost) this.view;

        Integer collectionId = (Integer) menuItem;
        View sourceView = (View) sender;

        GiftCollections product = outer.e;
        // The ids -1, -2 and 0, or outer.P being set, give no menu and return false.
        boolean shownInSaved = collectionId.intValue() == -1
                || collectionId.intValue() == -2
                || collectionId.intValue() == 0
                || outer.P;
        if (shownInSaved) {
            return false;
        }

        TL_stars.TL_starGiftCollection collection = null;
        int index = -1;
        // Linear search by collection_id. If nothing matches, collection stays null and index -1,
        // and both are still passed to the menu actions.
        for (int i = 0; i < product.list().size(); i++) {
            if (product.list().get(i).collection_id == collectionId.intValue()) {
                collection = product.list().get(i);
                index = i;
                break;
            }
        }

        String shareText = n5_2.r(MessagesController.getInstance(this.id).getUserOrChat(outer.c));
        boolean hasItems = product.canManage();
        boolean hasShare = !TextUtils.isEmpty(shareText);
        // The menu opens only when sharing or managing is possible. Each item is then enabled by
        // its own flag.
        if (!hasShare && !hasItems) {
            return false;
        }

        w50 menu = w50.H(baseFragment, sourceView);
        menu.V(new MenuDismissAction(outer));
        menu.l(R.drawable.menu_gift_add, LocaleController.getString(2131750238, null), new CollectionAction(outer, 2), hasItems);
        menu.l(R.drawable.msg_share, LocaleController.getString(2131750234, null), new DeferredTask(outer, this.id, shareText, collection, context, host, baseFragment, 0), hasShare);
        menu.l(R.drawable.msg_edit, LocaleController.getString(2131750236, null), new CollectionTask(4, outer, collection), hasItems);
        menu.l(R.drawable.tabs_reorder, LocaleController.getString(2131750235, null), new CollectionAction(outer, 1), hasItems);
        String deleteText = LocaleController.getString(2131750237, null);
        int resIcon = R.drawable.msg_delete;
        menu.m(resIcon, new TaskRunnable(outer, index, collection, 3), deleteText, hasItems, true);
        // The menu is stored on outer before it is shown.
        outer.J = menu;
        menu.Y();
        return true;
    }

    @Override
    public void e(String query, ArrayList list) {
        mx0 view = (mx0) this.target;
        String original = (String) this.payload;
        HashSet seen = (HashSet) this.context;
        ArrayList collected = (ArrayList) this.view;
        int requestId = this.id;

        // Results of an outdated request are ignored.
        if (requestId != view.L) {
            return;
        }

        // seen and collected come from the constructor, so repeated calls on one listener keep
        // adding to them. With seen = {A} and list [A, B, B], only B is added, once.
        view.J = 1;
        view.K = original;
        if (list != null) {
            for (Object item : list) {
                qo food = (qo) item;
                if (!seen.contains(food.a)) {
                    seen.add(food.a);
                    collected.add(food);
                }
            }
        }

        // With no results at all, x is cleared, y is set and f() is called, and the list code
        // below is skipped.
        if (collected.isEmpty()) {
            view.x = null;
            view.y = true;
            view.f();
            return;
        }

        view.y = false;
        view.w = false;
        view.c();
        xt0 emptyView = view.d;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The range is set from 0 to the query length, e.g. 0 to 5 for a five-character query.
        view.a0 = AndroidUtilities.dp(10.0f);
        // x takes the deduplicated collected list.
        view.x = collected;
        view.b0 = 0;
        view.c0 = original.length();
        View rv = view.d;
        if (rv != null) {
            rv.invalidate();
        }
        // The adapter is told about the change, if one is set.
        v4.g0_2 hydrator = view.f;
        if (hydrator != null) {
            hydrator.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Exception ex) {
        SegmentationView view = (SegmentationView) this.target;
        Bitmap bitmap = (Bitmap) this.payload;
        int tier = this.id;
        ao0 quality = (ao0) this.context;
        SegmentsCallback reservoir = (SegmentsCallback) this.view;

        // processing is cleared and the error logged before the retry decision.
        view.processing = false;
        FileLog.e(ex);

        // The segmentation module may still be downloading; try again later.
        boolean shouldRetry = ex instanceof ModuleException
                && ex.getMessage() != null
                && ex.getMessage().contains("segmentation optional module to be downloaded")
                && view.isAttachedToWindow();

        // A retry runs after 2000 ms with the same bitmap, tier and quality, and only while the
        // view is still attached.
        if (shouldRetry) {
            AndroidUtilities.runOnUIThread(new SegmentationRetry(view, bitmap, tier, quality, 1), 2000L);
        } else {
            // When there is no retry, the callback gets an empty list, so the caller still
            // receives a result.
            ArrayList fallback = new ArrayList();
            reservoir.onResult(fallback);
        }
    }

    @Override
    public void q(ac0 host, int slot) {
        // q ignores its own arguments and uses the chip, span and drawable stored by the
        // constructor.
        ac0 chip = (ac0) this.target;
        org.telegram.ui.Components.r3_2 style = (org.telegram.ui.Components.r3_2) this.payload;
        org.telegram.ui.Components.s3_2 image = (org.telegram.ui.Components.s3_2) this.context;
        TextView label = (TextView) this.view;

        // The account stored in id is passed to n4.g before the label is updated through n4.e.
        n4.g(null, null, 0L, this.id, 3, chip, style, image);
        n4.e(label, chip, style, image);
    }
}
