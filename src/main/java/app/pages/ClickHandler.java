/*
 * One click listener type serves many buttons: the kind given at construction picks the action,
 * and the stored handler object is cast to the type that action needs. Most kinds dismiss a dialog
 * or sheet, run a stored action or forward the click, and a few open screens or send a request. A
 * handler whose type does not match its kind throws ClassCastException only when the click
 * arrives, not at construction.
 */
package app.pages;

import android.view.View;

import app.clicks.OverlayDialog;

import app.callbacks.ActionButton;
import app.callbacks.ConfirmDialog;
import app.callbacks.InfoDialog;
import app.callbacks.StatusSheet;

import app.callbacks2.CardHolder;
import app.callbacks2.BalanceSheet;
import app.callbacks2.SheetAction;
import app.callbacks2.ButtonAction;
import app.callbacks2.GiftUpgradeSheet;
import app.callbacks2.BalanceFragment;
import app.callbacks2.GiftCurrencySheet;
import app.callbacks2.GiftSaleSheet;
import app.callbacks2.GiftDetailsSheet;

import app.adapter.ItemClickHandler;
import app.adapter.PromoDialog;
import app.adapter.AdapterPanel;
import app.adapter.CheckRow;

import app.buttons.LoadingState;

import app.chat.ui.GiftCodeCallback;
import app.chat.ui.GiftCodeRequestHandler;
import app.chat.ui.GiftCodeSheet;
import app.chat.ui.GiftNoticeSheet;
import app.chat.ui.GiftPreviewSheet;

import payments.Amount;
import payments.Currency;

import app.items.ActionItem;
import app.items.ListItem;

import app.reveals.QrEmojiCell;

import app.search.LimitSheet;
import app.search.SearchProfileView;

import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ThemedTextView;
import org.telegram.ui.Components.PopupDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SheetParams;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.TrustStore;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the case in onClick; any value outside 0 to 28 takes the default branch.
     */
    public final int kind;

    /**
     * Untyped so one class can carry every kind's target; its real type must match the kind.
     */
    public final Object handler;

    public ClickHandler(Object callback, int n) {
        this.kind = n;
        this.handler = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PageDialog) handler).dismiss();
                return;
            case 1:
                ((TrustStore) handler).run();
                return;
            case 2:
                ((androidx.mediarouter.app.g_2) handler).dismiss();
                return;
            case 3:
                ((PageAction) handler).run();
                return;
            case 4:
                ((OverlayDialog) handler).onBackPressed();
                return;
            case 5:
                ((ThemedTextView) handler).performClick();
                return;
            case 6: {
                SearchProfileView profileView = (SearchProfileView) handler;
                // The preparation call runs before openFrom, which opens the premium preview from
                // the profile view's owner with the source tag profile.
                PremiumPreviewFragment.prepareOpen();
                PremiumPreviewFragment.openFrom(profileView.owner, null, "profile", null);
                return;
            }
            case 7: {
                GiftCodeSheet local = (GiftCodeSheet) handler;
                LoadingState can = local.applyButton;
                // A click while the apply button is already loading is ignored, so repeated taps
                // while a request is in flight send nothing more.
                if (!can.view.loading) {
                    can.setLoading(true);
                    String url = local.slug;
                    GiftCodeCallback success = new GiftCodeCallback(local, 0);
                    GiftCodeCallback error = new GiftCodeCallback(local, 1);
                    ConnectionsManager cm = ConnectionsManager.getInstance(AccountRegistry.selectedAccount);
                    TLRPC.TL_payments_applyGiftCode req = new TLRPC.TL_payments_applyGiftCode();
                    req.slug = url;
                    // Both GiftCodeCallback instances, modes 0 and 1, are handed to the request
                    // handler, and the request goes through the currently selected account.
                    cm.sendRequest(req, new GiftCodeRequestHandler(error, success, 0), 2);
                }
                return;
            }
            case 8:
                ((GiftNoticeSheet) handler).dismiss();
                return;
            case 9:
                ((GiftPreviewSheet) handler).dialog.dismiss();
                return;
            case 10:
                ((ConfirmDialog) handler).dismiss();
                return;
            case 11:
                ((InfoDialog) handler).dismiss();
                return;
            case 12:
                // The balance screen opens only for a positive amount; zero or a negative amount
                // does nothing, and so does having no last fragment to host the sheet.
                if (((StatusSheet) handler).balance.amount > 0L) {
                    BaseFragment fragment = LaunchActivity.getLastFragment();
                    if (fragment != null) {
                        SheetParams params = new SheetParams();
                        params.fullscreen = true;
                        fragment.showAsSheet(new BalanceFragment(), params);
                    }
                }
                return;
            case 13:
                ((ActionButton) handler).performClick();
                return;
            case 14: {
                // A null onAction makes the click a no-op.
                Runnable completionCallback = ((ActionItem) handler).onAction;
                if (completionCallback != null) {
                    completionCallback.run();
                }
                return;
            }
            case 15:
                ((QrEmojiCell) handler).host.parent.fragment.presentFragment(new PremiumPreviewFragment(0, "qr_emoji"));
                return;
            case 16:
                ((PopupDialog) handler).dismiss();
                return;
            case 17:
                ((GiftSaleSheet) handler).dismiss();
                return;
            case 18: {
                GiftSaleSheet sheet = (GiftSaleSheet) handler;
                Currency en = sheet.amount.currency;
                Currency ton = Currency.TON;
                // Toggles between TON and STARS and resets the amount to zero: a sheet in TON
                // switches to STARS, and any other currency switches to TON.
                sheet.updateAmount(Amount.of(0L, en == ton ? Currency.STARS : ton), true, false, true);
                // Clears the typed amount so it does not carry over into the newly chosen
                // currency.
                sheet.amountInput.setText("");
                return;
            }
            case 19:
                ((GiftDetailsSheet) handler).dismiss();
                return;
            // Kinds 20 and 21 behave the same, both running the ButtonAction.
            case 20:
                ((ButtonAction) handler).run();
                return;
            case 21:
                ((ButtonAction) handler).run();
                return;
            case 22: {
                GiftCurrencySheet gi = (GiftCurrencySheet) handler;
                new BalanceSheet(gi.context, gi.resourcesProvider).show();
                return;
            }
            case 23:
                ((GiftUpgradeSheet) handler).dismiss();
                return;
            case 24:
                ((SheetAction) handler).run();
                return;
            case 25:
                // Same rule as kind 12, but the amount comes from the list item's payload, which
                // must be a CardHolder.
                if (((CardHolder) ((ListItem) handler).payload).amount > 0L) {
                    BaseFragment fragment = LaunchActivity.getLastFragment();
                    if (fragment != null) {
                        SheetParams params = new SheetParams();
                        params.fullscreen = true;
                        fragment.showAsSheet(new BalanceFragment(), params);
                    }
                }
                return;
            case 26: {
                CheckRow holder = (CheckRow) handler;
                // Flips the current checked state, so tapping twice returns it to where it
                // started.
                holder.setChecked(!holder.checked, true);
                return;
            }
            case 27:
                ((AdapterPanel) handler).onButtonClick();
                return;
            case 28: {
                ((PromoDialog) handler).dismiss();
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    fragment.showDialog(new LimitSheet(fragment, 14, false));
                }
                return;
            }
            default: {
                ItemClickHandler clickHandler = (ItemClickHandler) handler;
                // Forwards to the item handler's own onClick with its stored anchor view, not the
                // view that was tapped.
                clickHandler.onClick(clickHandler.anchorView);
                return;
            }
        }
    }
}
