/*
 * Receives network responses and routes each by kind, casting target and payload to what that kind
 * expects, while extra carries an int that is passed along or used as a delay. Kind 0 turns a
 * vector of gift code options into store products and either posts the options directly or first
 * queries store prices. Kinds 1 and 2 call static handlers on the VoIP service. Every other kind
 * posts a UI-thread task built from the fields and the response, and kind 9 is delayed by extra
 * milliseconds.
 */
package app.chat.ui;

import android.graphics.RectF;

import actions.RequestTask;
import app.clicks.ResponseRunnable;
import inline.QueryHost;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;
import org.telegram.messenger.BillingController;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.h20;
import org.telegram.ui.Components.h31;
import org.telegram.ui.Components.op0;
import org.telegram.ui.Components.ps0;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.b9_2;
import org.telegram.ui.mu0;
import org.telegram.ui.v8_2;

public final class RequestResultHandler implements RequestDelegate {

    public final int kind;
    public final int extra;
    public final Object target;
    public final Object payload;

    /**
     * Fixes kind to 4, which posts a ResponseRunnable with selector 7 carrying the set and the
     * payload.
     */
    public RequestResultHandler(int extra, HashSet target, b9_2 payload) {

        this.kind = 4;

        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    public RequestResultHandler(Object target, int extra, Object payload, int kind) {

        this.kind = kind;

        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {

        int kind = this.kind;
        int extra = this.extra;
        var payload = this.payload;
        var target = this.target;

        switch (kind) {

            case 0 -> {

                var chat = (TLRPC.Chat) target;
                var callback = (l80) payload;

                if (response instanceof Vector v) {

                    ArrayList<TLRPC.TL_premiumGiftCodeOption> options = new ArrayList<>();
                    ArrayList<app.billing.Product> products = new ArrayList<>();

                    for (int i = 0; i < v.objects.size(); i++) {

                        // Each element is cast to a gift code option, so any other object type in
                        // the vector throws ClassCastException.
                        var o = (TLRPC.TL_premiumGiftCodeOption) v.objects.get(i);
                        options.add(o);
                        // Every option is kept, but only those naming a store product add an
                        // "inapp" product query; for example, three options with two product ids
                        // give three options and two products.
                        var product = o.store_product;

                        if (product != null) {
                            var net = new app.billing.ProductBuilder(1);
                            net.productType = "inapp";
                            net.productId = product;
                            products.add(net.build());
                        }
                    }

                    // store prices are queried only when there are store products and billing is usable
                    if (products.isEmpty() || !GiftUtils.canUseBilling()) {
                        // Without queryable products, the options post straight to the UI thread
                        // with selector 1; otherwise the billing query gets a ProductsCallback
                        // (selector 0) holding the same options, chat, extra and callback.
                        AndroidUtilities.runOnUIThread(new OptionsRunnable(chat, extra, options, callback, 1));
                    } else
                        BillingController.getInstance().queryProducts(products, new ProductsCallback(options, chat, extra, callback, 0));

                }
            }
            case 1 -> {
                // Kinds 1 and 2 differ in payload type, String or Runnable, and in the order of
                // arguments to their handler.
                VoIPService.z1(extra, (String) payload, (VoIPService) target, response, error);
            }
            case 2 -> {
                VoIPService.C0((VoIPService) target, extra,
                        (Runnable) payload, response, error);
            }
            case 3 -> {

                v8_2 ai = (v8_2) target;
                var des = (TLRPC.User) payload;
                // Kinds 3, 5, 6 and 7 give RequestTask the response and extra but not the error,
                // each with its own selector.
                AndroidUtilities.runOnUIThread(new RequestTask(ai, response, extra, des, 13));
            }
            case 4 -> {

                var file = (HashSet) target;
                var path = (b9_2) payload;
                AndroidUtilities.runOnUIThread(new ResponseRunnable(response, extra, file, error, path, 7));
            }
            case 5 -> {
                
                var fragment = (BaseFragment) target;
                var callback = (l80) payload;
                AndroidUtilities.runOnUIThread(new RequestTask(fragment, response,
                        extra, callback, 21));
            }
            case 6 -> {
                var cell = (h20) target;
                var path = (String) payload;
                AndroidUtilities.runOnUIThread(new RequestTask(cell, extra, response, path, 23));
            }
            case 7 -> {
                var cell = (op0) target;
                var path = (String) payload;
                AndroidUtilities.runOnUIThread(new RequestTask(cell, extra, response, path, 26));
            }
            case 8 -> {

                var cell = (h31) target;
                var path = (TLRPC.TL_textWithEntities) payload;
                AndroidUtilities.runOnUIThread(new ResponseRunnable(cell, extra, error, response, path, 16));
            }
            case 9 -> {

                var fragment = (ProfileActivity) target;
                var req = (TLRPC.TL_channels_getParticipants) payload;
                // reads ProfileActivity's static field before posting the result
                RectF f = ProfileActivity.U6;
                // Here extra is the post delay in milliseconds rather than a task argument.
                AndroidUtilities.runOnUIThread(new mu0(fragment, error, response, req,
                        0), (long) extra);
            }
            default -> {

                var fragment = (QueryHost) target;
                var dialog = (String) payload;
                // Any kind outside 0 to 9 casts target to QueryHost and posts a ps0 with selector
                // 24.
                AndroidUtilities.runOnUIThread(new ps0(fragment, extra, response, dialog, 24));
            }
        }
    }

    /**
     * Fixes kind to 9, so extra becomes the delay before the participants result is posted.
     */
    public RequestResultHandler(ProfileActivity target, TLRPC.TL_channels_getParticipants payload, int extra) {

        this.kind = 9;

        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
