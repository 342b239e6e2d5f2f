/*
 * Turns one View.OnClickListener type into many different click actions. Each instance stores a
 * kind code and two untyped objects. onClick switches on that code, casts target and argument to
 * the types that branch expects, and runs its action. Most branches read state from the target
 * sheet, fragment or view, then open a dialog, menu, sheet or screen, send a request, or change a
 * selection and refresh a list. Instances share no state beyond their three final fields, so a
 * given instance repeats the same action on every click. If kind does not match the runtime types
 * of target and argument, the mismatch shows up only at click time, as a ClassCastException.
 */
package app.pages;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.helpers.LayoutUtils;

import app.clicks.ColorDropperView;
import app.clicks.ColorPickerHost;
import app.clicks.GiftsSelectedCallback;
import app.clicks.SpanTextView;
import app.text.TextSpan;
import app.clicks.UpdateListener;

import com.rovegram.messenger.R;

import app.callbacks.AcquiredGiftsSheet;
import app.callbacks.ContactUser;
import app.callbacks.FilterToggleHolder;
import app.callbacks.GiftsSortSheet;
import app.callbacks.GiftsSummary;
import app.callbacks.ListUpdater;
import app.callbacks.OfferCallback;
import app.callbacks.SheetView;
import app.callbacks.SortCallbacks;
import app.callbacks.SortOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.callbacks2.AttributeOptionView;
import app.callbacks2.ButtonHolder;
import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.FilterOption;
import app.callbacks2.GiftItemView;
import app.callbacks2.GiftListFragment;
import app.callbacks2.GiftOwnerSheet;
import app.callbacks2.GiftUpgradeSheet;
import app.callbacks2.OfferExpirationSheet;
import app.callbacks2.OfferInputSheet;
import app.callbacks2.UpgradeAttributes;

import app.adapter.AlertCell;
import app.adapter.BulletinContainer;
import app.adapter.LinkTarget;
import app.adapter.ListPage;
import app.adapter.ListPageAdapter;
import app.adapter.Navigator;
import app.adapter.PageContainer;
import app.adapter.PageStack;

import app.bridge2.ConnectButton;
import app.bridge2.ItemListView;
import app.bridge2.PaintEditor;
import app.bridge2.SpanClickListener;

import app.boosts.BoostCallback;
import app.boosts.BoostDialogs;
import app.boosts.BoostRepository;
import app.boosts.ChannelCellListener;
import app.boosts.ChannelSelectorSheet;
import app.boosts.DismissHandler;
import app.boosts.GiftCodeSheetController;
import app.boosts.ReassignBoostSheet;
import app.boosts.RequestCallback;
import app.boosts.SelectorCallback;
import app.boosts.UserAction;
import app.boosts.UserSelectorSheet;

import app.browser.LinkOpener;

import app.chat.ChatActionHandler;

import app.config.AccountConfig;

import app.dialogs.DialogAction;

import app.giftcells.ApplyButtonHolder;
import app.giftcells.ChannelCell;
import app.giftcells.ChannelCellDelegate;

import app.giftcode.ApplyResultHandler;
import app.giftcode.GiftCodeController;

import app.limits.BoostIconView;
import app.limits.DialogButtonHandler;
import app.limits.LimitReachedSheet;
import app.limits.PremiumFeatureView;
import app.limits.SheetCallback;

import app.touch.TouchHandler;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.BoostApplyState;
import org.telegram.messenger.l5_2;
import org.telegram.messenger.n5_2;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SelectableItem;
import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Cells.CheckBoxRow;
import org.telegram.ui.Components.ac0;
import org.telegram.ui.Components.c9_2;
import org.telegram.ui.Components.cu;
import org.telegram.ui.Components.d2_2;
import org.telegram.ui.Components.lq;
import org.telegram.ui.Components.n4;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ru0;
import org.telegram.ui.Components.s_2;
import org.telegram.ui.Components.sm;
import org.telegram.ui.Components.w50;
import org.telegram.ui.Components.x3_2;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.hq0;

/**
 * Click listener that dispatches to one of several handlers selected by {@code kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 through 28 have their own branches, and every
     * other value falls through to the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its required runtime type depends on kind, for example a
     * LimitReachedSheet for kind 3 or a ReassignBoostSheet for kind 4.
     */
    public final Object target;
    /**
     * Second input of the branch, such as a Context, a chat, a user, a callback or a list. It is
     * cast according to kind, just like target.
     */
    public final Object argument;

    /**
     * Stores the three values as given and does not check that they match the kind. A wrong
     * pairing therefore fails only when the view is clicked.
     */
    public ClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts target and argument first. The clicked view v itself is used only by
        // kinds 6 and 16.
        switch (kind) {
            case 0: {
                ColorPickerSheet editor = (ColorPickerSheet) target;
                final Context context = (Context) argument;

                ColorPickerHost host = editor.pickerHost;
                // The dropper opens only while the host reports it closed. A second click while it
                // is open does nothing, because dropperOpen is set to true further down once the
                // overlay has been added.
                boolean dropperOpen = host.type != 0 ? host.dropperOpen : host.dropperOpen;

                if (!dropperOpen) {
                    ColorPickerHost snapshotHost = editor.pickerHost;
                    // The owner is cast by host type: a nonzero type means a PaintEditor owner,
                    // and type 0 means an hq0 owner. The snapshot of that owner becomes the top
                    // layer of the composed image.
                    ru0 myOverlay = (snapshotHost.type != 0 ? (PaintEditor) snapshotHost.owner : (hq0) snapshotHost.owner);
                    Bitmap backgroundBitmap = AndroidUtilities.snapshotView(myOverlay);

                    // Compose the editor content and the overlay into one bitmap for the color dropper
                    final Bitmap resultBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(resultBitmap);
                    // Opaque black is drawn first, so any area left uncovered by the content and
                    // by the snapshot reads as black rather than transparent when sampled.
                    canvas.drawColor(0xFF000000);

                    ColorPickerHost drawHost = editor.pickerHost;
                    // Only a type 0 host has its stored bitmap drawn here. The composed image has
                    // the same pixel size as the owner snapshot taken above.
                    if (drawHost.type == 0) {
                        View view = ((hq0) drawHost.owner).G0;
                        Matrix matrix = view.getMatrix();

                        // save and restore bracket the view transform, so the snapshot drawn later
                        // at 0,0 lands on an untransformed canvas.
                        canvas.save();
                        canvas.translate(view.getX(), view.getY());
                        canvas.concat(matrix);
                        // Scales from bitmap pixels to the view's size so the stored bitmap
                        // exactly fills the view bounds. For a 1080 wide view and a 540 wide
                        // bitmap, the x factor is 1080 / 540 = 2.
                        canvas.scale((float) view.getWidth() / ((Bitmap) drawHost.bitmap).getWidth(), (float) view.getHeight() / ((Bitmap) drawHost.bitmap).getHeight(), 0, 0);
                        canvas.drawBitmap(((Bitmap) drawHost.bitmap), 0, 0, null);
                        canvas.restore();

                        // The snapshot is drawn after the content so it sits on top. It is
                        // recycled right after, because only resultBitmap is kept and handed on to
                        // the dropper view.
                        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
                        backgroundBitmap.recycle();

                        // The dropper view receives the editor, the context and the composed
                        // bitmap built above.
                        ColorDropperView colorPickerView = new DropperOverlay(editor, context, resultBitmap);
                        ColorPickerHost containerHost = editor.pickerHost;
                        // The container is chosen by the same type test as the owner cast:
                        // overlayContainer for a PaintEditor owner, O0 for an hq0 owner. The
                        // dropper is added with match-parent params, so it covers that container.
                        ViewGroup parentView = (containerHost.type != 0 ? ((PaintEditor) containerHost.owner).overlayContainer : ((hq0) containerHost.owner).O0);
                        parentView.addView(colorPickerView, LayoutUtils.newMatchParentParams());

                        ColorPickerHost listenerHost = editor.pickerHost;
                        // Colors picked in the dropper go to a ColorCallback of kind 0 built on
                        // the host.
                        colorPickerView.setColorListener(new ColorCallback(listenerHost, 0));

                        // Animates from 0 to 1 over 150 ms, with UpdateListener kind 3 driving the
                        // dropper view, so the dropper appears gradually.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150L);
                        animator.setInterpolator(lq.f);
                        animator.addUpdateListener(new UpdateListener(colorPickerView, 3));
                        animator.start();

                        // Setting the flag makes later clicks skip this whole branch until the
                        // flag is cleared elsewhere.
                        ColorPickerHost stateHost = editor.pickerHost;
                        if (stateHost.type == 0) {
                            stateHost.dropperOpen = true;
                        } else {
                            stateHost.dropperOpen = true;
                        }

                        // The editor sheet is dismissed only after the dropper has been attached,
                        // animated and flagged, leaving the dropper on screen.
                        editor.dismiss();
                    } else {
                        View view = ((PaintEditor) drawHost.owner).contentView;
                        Matrix matrix = view.getMatrix();

                        canvas.save();
                        canvas.translate(view.getX(), view.getY());
                        canvas.concat(matrix);
                        view.getWidth();

                        throw null;
                    }
                }
                break;
            }
            case 1: {
                ChatActionHandler holder = (ChatActionHandler) target;
                ChatActivityView chatActivity = (ChatActivityView) argument;
                // Hands the chat screen and a ResultCallback of kind 1, built around the handler,
                // to sm.i0. This branch does no other work.
                sm.i0(chatActivity, 41026, new ResultCallback(holder, 1), null);
                break;
            }
            case 2: {
                SpanTextView adapter = (SpanTextView) target;
                SpanClickListener textSpanListener = (SpanClickListener) argument;

                TextSpan[] spannables = adapter.spans;
                // Nothing happens when the view has no spans or no text layout yet, because the
                // span lookup below needs both.
                if (spannables == null || spannables.length == 0 || adapter.layout == null) return;

                // The lookup uses the touch coordinates last stored on the view. When no span lies
                // there, the result is null and the listener is not called.
                TextSpan spannable = adapter.findSpanAt(adapter.touchX, adapter.touchY);
                if (spannable != null) {
                    textSpanListener.onSpanClick(spannable);
                }
                break;
            }
            case 3: {
                LimitReachedSheet boostSheet = (LimitReachedSheet) target;
                final Context inflateContext = (Context) argument;
                BaseFragment baseFragment = boostSheet.parentFragment;
                // limitType selects the path. Two types ignore the click, boost types run the
                // boost flow, a list of link types copies the link, and the remaining types lead
                // to the premium screen or a plain dismiss.
                final int boostState = boostSheet.limitType;

                // For limit types 11 and 34 the click has no effect and the sheet stays open.
                if (boostState == 11 || boostState == 34) break;

                // Types 19 and 32 always enter the boost flow. Any other type enters it only when
                // isBoostMode() returns true.
                if (boostState == 19 || boostState == 32 || boostSheet.isBoostMode()) {
                    BoostApplyState canApply = boostSheet.canApplyBoost;
                    // When needMore is set, the more-boosts-needed dialog appears only if isPremium()
                    // holds for the account and multi-boosts are available. Otherwise a plain alert
                    // with a confirm and a dismiss button is shown.
                    if (canApply.needMore) {
                        if (AccountRegistry.getInstance(boostSheet.a).isPremium() && BoostRepository.isMultiBoostsAvailable()) {
                            BoostDialogs.showMoreBoostsNeeded(boostSheet.dialogId, boostSheet);
                        } else {
                            // The fallback alert is built with the sheet's resources provider, so
                            // it uses the same theme as the sheet.
                            AlertDialog.Builder builder = new AlertDialog.Builder(0, inflateContext, boostSheet.resourcesProvider);
                            String title = LocaleController.getString(2131746850, null);
                            builder.dialog.title = title;
                            // The message text is one of two strings, chosen by isForGroup().
                            SpannableStringBuilder message = AndroidUtilities.replaceTags(LocaleController.getString(boostSheet.isForGroup()
                                    ? 2131746848 : 2131746849, null));
                            builder.dialog.message = message;
                            // The positive button runs DialogButtonHandler kind 0 on the sheet,
                            // and the negative button runs DialogAction 19.
                            builder.setPositiveButton(LocaleController.getString(2131752152, null), new DialogButtonHandler(boostSheet, 0));
                            builder.setNegativeButton(LocaleController.getString(2131752589, null), new DialogAction(19));
                            builder.dialog.show();
                        }
                    } else {
                        boolean canBoost = canApply.canApply;
                        // A direct boost needs replaceDialogId to be zero. A nonzero one leads to the
                        // replace-boost dialog below instead.
                        if (canBoost && canApply.replaceDialogId == 0L) {
                            // With multiple slots and multi-boosts available, the user chooses
                            // which boosts to move in a ReassignBoostSheet. Otherwise
                            // boostChannel() applies the boost at once.
                            if (canApply.multipleSlots && BoostRepository.isMultiBoostsAvailable()) {
                                // isReassigning is set and the limit preview animation is switched
                                // off before the reassign sheet opens.
                                boostSheet.isReassigning = true;
                                boostSheet.limitPreview.playAnimation = false;
                                BaseFragment ownerFragment = boostSheet.ownerFragment;
                                BoostApplyState currentState = boostSheet.canApplyBoost;
                                TL_stories.TL_premium_myBoosts myBoosts = currentState.myBoosts;
                                TLRPC.Chat currentChat = currentState.chat;
                                // The reassign sheet receives the owner fragment, plus the
                                // account's boosts and the target chat taken from canApplyBoost.
                                r2_2 reassignSheet = new ReassignBoostSheet(ownerFragment, myBoosts, currentChat);
                                reassignSheet.show();
                                // SheetCallback kind 0 ties the reassign sheet back to this limit
                                // sheet.
                                reassignSheet.I0 = new SheetCallback(boostSheet, 0);
                            } else {
                                boostSheet.boostChannel();
                            }
                        } else if (canBoost) {
                            // Builds the replace dialog content by hand. A 60 dp source avatar
                            // sits at the left, the boost badge overlaps it at a 34 dp left and
                            // top offset, an arrow is centered, and a 60 dp destination avatar
                            // sits 96 dp from the left. The whole row is 60 dp high and centered
                            // above the description.
                            ViewGroup avatarsContainer = new FrameLayout(boostSheet.getContext());
                            c9_2 fromAvatar = new c9_2(boostSheet.getContext());
                            // A 30 dp corner radius on a 60 dp square avatar makes it a full
                            // circle.
                            fromAvatar.setRoundRadius(AndroidUtilities.dp(30.0F));
                            avatarsContainer.addView(fromAvatar, LayoutUtils.newFrameParamsByWidth(60.0F, 60));
                            // Switching off clipping lets the badge and avatars draw even where
                            // they extend past this container's bounds.
                            avatarsContainer.setClipChildren(false);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setColor(Theme.getColor(null, Theme.h5, false));
                            Drawable boostDrawable = boostSheet.getContext().getDrawable(R.drawable.filled_limit_boost);
                            avatarsContainer.addView(new BoostIconView(boostSheet.getContext(), paint, boostDrawable),
                                    LayoutUtils.newFrameParamsSizedWithMargins(28, 28.0F, 0, 34.0F, 34.0F, 0.0F, 0.0F));
                            ImageView arrowView = new ImageView(boostSheet.getContext());
                            arrowView.setImageResource(R.drawable.msg_arrow_avatar);
                            ThemeUtils.setColorFilter(arrowView, Theme.m6, null, PorterDuff.Mode.SRC_ATOP);
                            avatarsContainer.addView(arrowView, LayoutUtils.newFrameParamsGravity(24, 24, Gravity.CENTER));
                            c9_2 toAvatar = new c9_2(boostSheet.getContext());
                            toAvatar.setRoundRadius(AndroidUtilities.dp(30.0F));
                            avatarsContainer.addView(toAvatar, LayoutUtils.newFrameParamsSizedWithMargins(60, 60.0F, 0, 96.0F, 0.0F, 0.0F, 0.0F));
                            ViewGroup contentView = new FrameLayout(boostSheet.getContext());
                            contentView.addView(avatarsContainer, LayoutUtils.newFrameParamsGravity(-2, 60, Gravity.CENTER_HORIZONTAL));
                            contentView.setClipChildren(false);
                            TextView descriptionView = new TextView(inflateContext);
                            descriptionView.setLetterSpacing(0.025F);
                            ThemeUtils.bindTextColor(descriptionView, Theme.j5, null);
                            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                            // The description sits 80 dp from the top, below the 60 dp avatar row,
                            // with 24 dp side margins and match-parent width.
                            contentView.addView(descriptionView, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, 0, 24, 80, 24, 0));
                            AvatarDrawable fromAvatarDrawable = new AvatarDrawable((ActionBarHost) null);
                            // replaceDialogId and dialogId are both negated for the chat lookup, so chats are
                            // held here as negative peer ids. The replace dialog shows the chat
                            // from replaceDialogId as the source and dialogId as the destination.
                            TLRPC.Chat fromChat = MessagesController.getInstance(boostSheet.a).getChat(-boostSheet.canApplyBoost.replaceDialogId);
                            fromAvatarDrawable.setInfo(fromChat);
                            fromAvatar.setForObject(fromChat, fromAvatarDrawable);
                            AvatarDrawable toAvatarDrawable = new AvatarDrawable((ActionBarHost) null);
                            TLRPC.Chat toChat = MessagesController.getInstance(boostSheet.a).getChat(-boostSheet.dialogId);
                            toAvatarDrawable.setInfo(toChat);
                            toAvatar.setForObject(toChat, toAvatarDrawable);
                            AlertDialog.Builder builder = new AlertDialog.Builder(inflateContext);
                            builder.setView(contentView);
                            // l5_2.p fills the description, receiving the source and destination
                            // chat titles in that order as format arguments.
                            l5_2.p("ReplaceBoostChannelDescription", null, 2131746088,
                                    new Object[]{fromChat.title, toChat.title}, descriptionView);
                            // Confirming runs DialogButtonHandler kind 1 on the sheet, and
                            // cancelling runs DialogAction 20.
                            builder.setPositiveButton(LocaleController.getString(2131746090, null), new DialogButtonHandler(boostSheet, 1));
                            builder.setNegativeButton(LocaleController.getString(2131752589, null), new DialogAction(20));
                            builder.dialog.show();
                        } else {
                            // With no boost possible, only a nonzero cooldownSeconds shows the flood-wait
                            // dialog. A zero one leaves the click without effect.
                            int floodWait = canApply.cooldownSeconds;
                            if (floodWait != 0) {
                                BoostDialogs.showFloodWait(floodWait);
                            }
                        }
                    }
                } else if (boostState == 18 || boostState == 20 || boostState == 24 || boostState == 25 || boostState == 26 || boostState == 29 || boostState == 22 || boostState == 23 || boostState == 21 || boostState == 27 || boostState == 28 || boostState == 30 || boostState == 35) {
                    AndroidUtilities.copyToClipboard(boostSheet.getLink());
                    boostSheet.dismiss();
                } else if (!AccountRegistry.getInstance(boostSheet.a).isPremium() && !MessagesController.getInstance(boostSheet.a).isPremiumBlocked() && !boostSheet.premiumDisabled) {
                    // With no parent fragment this path does nothing, and the sheet stays open.
                    if (baseFragment != null) {
                        // Any dialog the parent is showing is dismissed first, so it does not stay
                        // over the new screen.
                        if (baseFragment.getVisibleDialog() != null) {
                            baseFragment.getVisibleDialog().dismiss();
                        }
                        // limitTypeToSource converts the limit type into the value passed to
                        // PremiumPreviewFragment. The sheet is closed after the screen is
                        // presented.
                        baseFragment.presentFragment(new PremiumPreviewFragment(0, LimitReachedSheet.limitTypeToSource(boostState)));
                        boostSheet.dismiss();
                    }
                } else {
                    boostSheet.dismiss();
                }
                break;
            }
            case 4: {
                ReassignBoostSheet fragment = (ReassignBoostSheet) target;
                TLRPC.Chat otherPeer = (TLRPC.Chat) argument;

                ArrayList premiumBoosts = fragment.selectedBoosts;
                // Nothing happens with an empty selection or while a request is in flight. Loading
                // is set right after this check, so repeated taps return here until the button is
                // reset.
                if (premiumBoosts.isEmpty() || fragment.actionButton.loading) return;
                fragment.actionButton.setLoading(true);

                ArrayList removedSlots = new ArrayList<>();
                HashSet removedChannelIds = new HashSet<>();
                // Each selected boost adds its slot to the request list and its peer id, from
                // n5_2.o, to a set. Two boosts from the same channel therefore add one id but two
                // slots.
                for (Object object : premiumBoosts) {
                    TL_stories.TL_myBoost myBoost = (TL_stories.TL_myBoost) object;
                    removedSlots.add(myBoost.slot);
                    removedChannelIds.add(n5_2.o(myBoost.peer));
                }

                // Requests the move of the collected slots to otherPeer.id. BoostCallback kind 1
                // receives the sheet, the chat, the slots and the channel ids, and ResultCallback
                // kind 8 wraps the sheet.
                BoostRepository.applyBoost(otherPeer.id, removedSlots, new BoostCallback(fragment, otherPeer, removedSlots, removedChannelIds, 1), new ResultCallback(fragment, 8));

                break;
            }
            case 5: {
                UserSelectorSheet fragment = (UserSelectorSheet) target;
                ArrayList selectedUserIds = (ArrayList) argument;

                // selectedIds is changed in place. Each id in the argument list is removed from it
                // and from selectedObjects, and ids that are not present are ignored.
                HashSet addedUserIds = fragment.selectedIds;
                for (Object object : selectedUserIds) {
                    Long userId = (Long) object;
                    addedUserIds.remove(userId);
                    fragment.selectedObjects.remove(userId);
                }

                // onSelectionChanged runs after the removals, so it sees the reduced selection.
                fragment.onSelectionChanged();

                // The loader restarts with the remaining ids and SelectorCallback kind 5. After
                // that, the list and the action button are refreshed.
                fragment.searchLoader.load(true, addedUserIds, new SelectorCallback(fragment, 5), null);

                fragment.updateList(true, true);
                fragment.updateButton();

                break;
            }
            case 6: {
                UserSelectorSheet fragment = (UserSelectorSheet) target;
                TLRPC.User user = (TLRPC.User) argument;

                // The menu is anchored to the parent of the clicked view. Both entries carry the
                // same user, with UserAction kind 0 and kind 1 respectively.
                w50 itemOptions = w50.F(fragment.containerView, fragment.resourcesProvider, (View) v.getParent());
                itemOptions.c(R.drawable.profile_discuss, LocaleController.getString(2131745416, null), new UserAction(fragment, user, 0), false);
                itemOptions.c(R.drawable.msg_openprofile, LocaleController.getString(2131747604, null), new UserAction(fragment, user, 1), false);
                itemOptions.Y();

                break;
            }
            case 7: {
                GiftCodeController fragment = (GiftCodeController) target;
                ApplyButtonHolder button = (ApplyButtonHolder) argument;

                // A request is sent only when the code can be applied. Otherwise the target must
                // also be a GiftCodeSheetController, and its dialog is closed.
                if (fragment.canApply) {
                    // A click while the button is loading is ignored, so a second apply request
                    // for the same slug is not sent.
                    if (button.button.loading) break;
                    button.setLoading(true);

                    String slug = fragment.slug;
                    ApplyResultHandler onError = new ApplyResultHandler(fragment, button, 0);
                    ApplyResultHandler onSuccess = new ApplyResultHandler(fragment, button, 1);

                    // The request goes out on the selected account's connection. RequestCallback
                    // kind 0 receives both result handlers, each built on the controller and the
                    // button.
                    ConnectionsManager connectionsManager = ConnectionsManager.getInstance(AccountRegistry.selectedAccount);
                    TLRPC.TL_payments_applyGiftCode request = new TLRPC.TL_payments_applyGiftCode();
                    request.slug = slug;
                    connectionsManager.sendRequest(request, new RequestCallback(onSuccess, onError, 0), 2);
                } else {
                    GiftCodeSheetController diamondSheet = (GiftCodeSheetController) fragment;
                    diamondSheet.dialog.dismiss();
                }

                break;
            }
            case 8: {
                ChannelCell responder = (ChannelCell) target;
                TLRPC.Chat otherPeer2 = (TLRPC.Chat) argument;

                ChannelCellDelegate listener = responder.delegate;
                // Without a delegate the click does nothing. A delegate that is set must be a
                // ChannelCellListener, whose sheet drops this chat from selectedChats and then
                // rebuilds its list.
                if (listener == null) return;

                ChannelSelectorSheet fragment2 = ((ChannelCellListener) listener).sheet;
                fragment2.selectedChats.remove(otherPeer2);
                fragment2.updateList(true, true);

                break;
            }
            case 9:
                ((ResultCallback) target).onGiftCodeChecked((TLRPC.TL_payments_checkedGiftCode) argument);
                break;
            case 10:
                ((ResultCallback) target).onChatSelected((TLRPC.Chat) argument);
                break;
            case 11: {
                AcquiredGiftsSheet sheet = (AcquiredGiftsSheet) target;
                TL_stars.TL_StarGiftAuctionAcquiredGift giftAcquired = (TL_stars.TL_StarGiftAuctionAcquiredGift) argument;

                // n5_2.o turns the gift's peer into one id, and its sign picks the screen. A
                // positive id opens a user profile; any other id opens a chat profile with the
                // sign flipped.
                long peerId = n5_2.o(giftAcquired.peer);

                // The sheet is dismissed before the checks below, so it closes even when no
                // profile opens.
                sheet.dismiss();

                BaseFragment lastFragment = LaunchActivity.getLastFragment();
                // Stops without navigating when there is no current fragment or UserObject.isReplyUser(peerId)
                // holds.
                if (lastFragment == null || UserObject.isReplyUser(peerId)) break;
                Bundle args = new Bundle();
                // For example, a peer id of -1001 is stored as chat_id 1001. A positive id equal
                // to the account's own user id also sets my_profile.
                if (peerId > 0) {
                    args.putLong("user_id", peerId);
                    if (peerId == AccountRegistry.getInstance(sheet.a).getClientUserId()) {
                        args.putBoolean("my_profile", true);
                    }
                } else {
                    args.putLong("chat_id", -peerId);
                }
                // open_gifts is set for users and chats alike, so the profile opens on its gifts.
                args.putBoolean("open_gifts", true);
                lastFragment.presentFragment(new ProfileActivity(args, null));

                break;
            }
            case 12: {
                SheetView sheet = (SheetView) target;
                GiftsSummary saved = (GiftsSummary) argument;

                // The gift list opens only when total is above zero. A zero or negative total
                // leaves the click without effect.
                if (saved.total > 0) {
                    sheet.presentFragment(new GiftListFragment());
                }

                break;
            }
            case 13: {
                GiftsSortSheet sheet = (GiftsSortSheet) target;
                SortCallbacks callbacks = (SortCallbacks) argument;

                // The menu is anchored to sortButton. Its three entries give SortOption kinds 3, 4
                // and 5 over the same callbacks object.
                w50 itemOptions = w50.F(sheet.containerView, sheet.resourcesProvider, sheet.sortButton);
                itemOptions.c(R.drawable.menu_sort_value, LocaleController.getString(2131745957, null), new SortOption(callbacks, 3), false);
                itemOptions.c(R.drawable.menu_sort_date, LocaleController.getString(2131745961, null), new SortOption(callbacks, 4), false);
                itemOptions.c(R.drawable.menu_sort_number, LocaleController.getString(2131745959, null), new SortOption(callbacks, 5), false);
                itemOptions.t = false;
                itemOptions.Y = true;
                itemOptions.Z(0, AndroidUtilities.dp(-8));
                itemOptions.Y();

                break;
            }
            case 14: {
                ContactUser sheet = (ContactUser) target;
                GiftsSelectedCallback callback = (GiftsSelectedCallback) argument;

                HashSet checkedMessageIds = sheet.selectedIds;
                // With nothing selected, the sheet stays open and the callback is not called.
                if (checkedMessageIds.isEmpty()) break;

                // Collect the gifts whose message id or saved id is selected
                ArrayList checkedGifts = new ArrayList<>();
                Iterator checkedMessagelIdsIterator = checkedMessageIds.iterator();
                while (checkedMessagelIdsIterator.hasNext()) {
                    // Each selected id is matched against the gift list as it is at click time.
                    long messageId = (long) checkedMessagelIdsIterator.next();

                    ArrayList gifts = sheet.giftsList.gifts;

                    TL_stars.SavedStarGift gift = null;
                    for (Object object : gifts) {
                        gift = (TL_stars.SavedStarGift) object;
                        // A gift matches when its msg_id is nonzero and equals the id, or when its
                        // saved_id equals the id. The first match ends the scan. gift is reset to
                        // null after each miss, so an id with no match adds nothing.
                        if (gift.msg_id != 0 && gift.msg_id == messageId || gift.saved_id == messageId) {
                            break;
                        }

                        gift = null;
                    }
                    if (gift != null) {
                        checkedGifts.add(gift);
                    }
                }
                // Gifts are passed in the set's iteration order, and the sheet closes only after
                // the callback returns.
                callback.onGiftsSelected(checkedGifts);

                sheet.dismiss();

                break;
            }
            case 15: {
                FilterToggleHolder sheet = (FilterToggleHolder) target;
                ListUpdater update = (ListUpdater) argument;

                FilterOption s = sheet.owner.filterOption;

                // The flag is flipped before update.run(), so the list update sees the new value.
                // The option view is then refreshed with animation.
                s.checked = !s.checked;
                update.run();
                s.update(true);

                break;
            }
            case 16: {
                // All work is delegated to GiftItemView.handleClick, which receives the clicked
                // view as well.
                GiftItemView.handleClick((GiftItemView) target, (Context) argument, v);
                break;
            }
            case 17: {
                OfferExpirationSheet sheet = (OfferExpirationSheet) target;
                Context context = (Context) argument;

                // Builds six labels, one per entry of expirationPeriods, each expressed in hours.
                // A period of 86400 seconds becomes 86400 / 3600 = 24 hours, and integer division
                // drops any remainder.
                String[] values = new String[6];
                int typeFor = 0;
                for (int i = 0; i < values.length; i++) {
                    values[i] = LocaleController.formatPluralString("GiftOfferHours", OfferExpirationSheet.expirationPeriods[i] / 3600);
                    // typeFor ends as the last index whose period equals selectedPeriod, or 0 when
                    // none matches. It becomes the picker's starting value.
                    if (OfferExpirationSheet.expirationPeriods[i] == sheet.selectedPeriod) {
                        typeFor = i;
                    }
                }

                String title = LocaleController.getString(2131749730, null);

                // ResultCallback kind 20 on the sheet is later handed to the dismiss handler,
                // together with the picker.
                ResultCallback onDismiss = new ResultCallback(sheet, 20);

                Pattern pattern = n4.a;
                AccountConfig preferences = AccountConfig.getInstance(AccountRegistry.selectedAccount);
                preferences.load();
                // If the account config has no entries after load(), no sheet is shown.
                if (preferences.entries.isEmpty()) break;

                int textColor = Theme.getColor(null, Theme.j5, false);
                int backgroundColor = Theme.getColor(null, Theme.h5, false);
                Theme.getColor(null, Theme.xj, false);
                Theme.getColor(null, Theme.Bj, false);
                Theme.getColor(null, Theme.E8, false);
                Theme.getColor(null, Theme.G8, false);
                Theme.getColor(null, Theme.i6, false);
                Theme.getColor(null, Theme.Gi, false);
                Theme.getColor(null, Theme.Ci, false);
                Theme.getColor(null, Theme.Ei, false);

                r2_2 bottomSheet = l5_2.j(1, context, null, false);
                bottomSheet.w0 = false;

                {
                    LinearLayout rowLayout = new LinearLayout(context);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setWeightSum(1.0f);

                    ac0 picker = new ac0(context, null);
                    picker.setAllItemsCount(values.length);
                    // The wheel holds all six labels and shows min(6, 8) = 6 rows. Its values run
                    // from index 0 to 5.
                    picker.setItemCount(Math.min(values.length, 8));
                    picker.setTextColor(textColor);
                    picker.setGravity(Gravity.CENTER);
                    picker.setMinValue(0);
                    picker.setMaxValue(values.length - 1);
                    picker.setValue(typeFor);
                    rowLayout.addView(picker, LayoutUtils.newLinearParamsWeight(1.0f, 0, 432));
                    picker.setFormatter(new s_2(values, 7));

                    x3_2 linearLayout4 = new x3_2(context, picker, 2);
                    linearLayout4.setOrientation(LinearLayout.VERTICAL);

                    ViewGroup headerLayout = new FrameLayout(context);
                    TextView textView = new TextView(context);
                    textView.setText(title);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    textView.setTypeface(AndroidUtilities.bold());
                    headerLayout.addView(textView, LayoutUtils.newFrameParamsSizedWithMargins(-2, -2, Gravity.TOP | Gravity.LEFT, 0, 12, 0, 0));
                    textView.setOnTouchListener(new TouchHandler(10));

                    linearLayout4.addView(headerLayout, LayoutUtils.newLinearParamsGravityIntMargins(-1, -2, Gravity.TOP | Gravity.LEFT, 22, 0, 0, 4));

                    linearLayout4.addView(rowLayout, LayoutUtils.newLinearParamsFull(-1, -2, 1.0f, 0, 0, 12, 0, 12));

                    // A one-element array lets the button listener, created now, reach the bottom
                    // sheet. The sheet is stored in the array only at the end of the block.
                    r2_2[] finalr2_2 = new r2_2[1];
                    ConnectButton button = new ConnectButton(context, null, true);
                    button.setText(LocaleController.getString(2131745487, null), false, true);
                    button.setOnClickListener(new d2_2(finalr2_2, 1));
                    linearLayout4.addView(button, LayoutUtils.newLinearParamsGravityIntMargins(-1, 48, 0, 16, 12, 16, 12));
                    bottomSheet.O = linearLayout4;

                    bottomSheet.show();
                    // The dismiss listener is set after show(). DismissHandler kind 7 receives the
                    // callback and the picker.
                    bottomSheet.setOnDismissListener(new DismissHandler(7, onDismiss, picker));

                    // Both background setters receive the theme h5 color read earlier.
                    bottomSheet.v0(backgroundColor);
                    bottomSheet.P(backgroundColor);
                    finalr2_2[0] = bottomSheet;
                }

                break;
            }
            case 18: {
                OfferInputSheet holder = (OfferInputSheet) target;
                OfferCallback action = (OfferCallback) argument;

                ConnectButton button = holder.confirmButton;
                // A disabled or already loading button ignores the click. Loading is set before
                // onConfirm, so further taps are ignored while the offer is handled.
                if (!button.clickEnabled || button.loading) break;
                // The keyboard is hidden before the confirm action runs with the current
                // offerValue.
                AndroidUtilities.hideKeyboard(holder.inputView);
                button.setLoading(true);
                action.onConfirm(holder.offerValue);

                break;
            }
            case 19: {
                GiftUpgradeSheet sheet = (GiftUpgradeSheet) target;
                ArrayList selectedAttributes = (ArrayList) argument;

                GiftOwnerSheet giftSheet = sheet.giftView;

                // On page 2, the given attributes become the previewed set and the sheet returns
                // to page 1. On page 1, the current backdrop, pattern and image attributes are
                // captured into previewAttributes and the sheet moves to page 2. Any other page is
                // left unchanged.
                int stage = sheet.page;
                if (stage == 2) {
                    giftSheet.setPreviewingAttributes(selectedAttributes);
                    sheet.setPage(1);
                } else if (stage == 1) {
                    giftSheet.setPreviewAttributes(sheet.previewAttributes = new UpgradeAttributes(giftSheet.getUpgradeBackdropAttribute(), giftSheet.getUpgradePatternAttribute(), giftSheet.getUpgradeImageViewAttribute()));
                    sheet.setPage(2);
                }

                break;
            }
            case 20: {
                AttributeOptionView optionView = (AttributeOptionView) target;
                UpgradeAttributes attributes = (UpgradeAttributes) argument;

                GiftUpgradeSheet upgradeSheet = optionView.sheet;
                int stage = upgradeSheet.page;
                GiftOwnerSheet giftSheet = upgradeSheet.giftView;

                // On page 1, the current attributes are captured first and the sheet switches to
                // page 2, so the replacement below starts from what is shown now.
                if (stage == 1) {
                    upgradeSheet.previewAttributes = new UpgradeAttributes(giftSheet.getUpgradeBackdropAttribute(), giftSheet.getUpgradePatternAttribute(), giftSheet.getUpgradeImageViewAttribute());
                    upgradeSheet.setPage(2);
                }

                // The selected tab decides which single attribute comes from the clicked option:
                // tab 1 the backdrop, tab 2 the pattern, tab 0 the model. The other two are kept
                // from previewAttributes.
                int changeDelegate = upgradeSheet.attributeTabs.selectedTab;
                UpgradeAttributes attributeList = upgradeSheet.previewAttributes;
                UpgradeAttributes updatedAttributes = null;
                if (attributeList != null) {
                    TL_stars.starGiftAttributeBackdrop backdropAttribute = attributeList.backdrop;
                    TL_stars.starGiftAttributeModel modelAttribute = attributeList.model;
                    TL_stars.starGiftAttributePattern patternAttribute = attributeList.pattern;

                    if (changeDelegate == 1) {
                        updatedAttributes = new UpgradeAttributes(attributes.backdrop, patternAttribute, modelAttribute);
                    } else if (changeDelegate == 2) {
                        updatedAttributes = new UpgradeAttributes(backdropAttribute, attributes.pattern, modelAttribute);
                    } else if (changeDelegate == 0) {
                        updatedAttributes = new UpgradeAttributes(backdropAttribute, patternAttribute, attributes.model);
                    }
                }
                // With no earlier preview, or with any other tab, the result is null. That null is
                // stored and passed to the gift view as it is.
                upgradeSheet.previewAttributes = updatedAttributes;

                giftSheet.setPreviewAttributes(updatedAttributes);
                upgradeSheet.updateAttributes();

                break;
            }
            case 21: {
                ChatPreviewFragment chatPreviewFragment = (ChatPreviewFragment) target;
                CheckBoxRow bulletinListener = (CheckBoxRow) argument;

                // The stored flag is flipped first, then the checkbox is animated to match it.
                chatPreviewFragment.optionChecked = !chatPreviewFragment.optionChecked;
                bulletinListener.setChecked(chatPreviewFragment.optionChecked, true);

                break;
            }
            case 22: {
                ChatPreviewFragment chatPreviewFragment = (ChatPreviewFragment) target;
                TL_stars.UniqueStarGiftValueInfo starGiftValueInfo = (TL_stars.UniqueStarGiftValueInfo) argument;

                // Opens the value info's fragment_listed_url through LinkOpener, with false as the
                // last argument.
                LinkOpener.openUrl(chatPreviewFragment.getContext(), starGiftValueInfo.fragment_listed_url, false);

                break;
            }
            case 23: {
                ChatPreviewFragment chatPreviewFragment = (ChatPreviewFragment) target;
                CharSequence link = (CharSequence) argument;

                chatPreviewFragment.handleText(link);

                break;
            }
            case 24: {
                ButtonHolder holder = (ButtonHolder) target;
                ActionBarHost topFragment = (ActionBarHost) argument;

                // The upgrade sheet opens only when the action view is fully opaque, the holder is
                // neither busy nor closed, and a gift is set.
                if (holder.actionView.getAlpha() < 1f || holder.busy || holder.closed || holder.gift == null) break;
                GiftUpgradeSheet oldSheet = new GiftUpgradeSheet(holder.getContext(), topFragment, holder.account, holder.dialogId, holder.gift, true);
                oldSheet.show();

                break;
            }
            case 25: {
                TL_stars.StarsTransaction starsTransaction = (TL_stars.StarsTransaction) target;
                Context context = (Context) argument;

                // Opens the transaction's transaction_url. Instances for this kind can come from
                // the two-argument constructor.
                LinkOpener.openLink(context, starsTransaction.transaction_url);

                break;
            }
            case 26: {
                ListPage photoViewer = (ListPage) target;
                LinkTarget photoEntry = (LinkTarget) argument;

                Navigator controller = photoViewer.navigator;

                // When peerId is null, an error bulletin is shown instead of navigating.
                if (photoEntry.peerId != null) {
                    Bundle args = new Bundle();
                    // Zero and positive ids are users. Negative ids are chats, stored with the
                    // sign flipped, so -42 becomes chat_id 42.
                    if (photoEntry.peerId >= 0) {
                        args.putLong("user_id", photoEntry.peerId);
                    } else {
                        args.putLong("chat_id", -photoEntry.peerId);
                    }
                    // The chat opens at message_id only when openMessage is set and a message id
                    // exists. Otherwise the profile opens.
                    if (photoEntry.openMessage && photoEntry.messageId != null) {
                        args.putInt("message_id", photoEntry.messageId);
                        controller.presentFragment(new ChatActivityView(args));
                    } else {
                        controller.presentFragment(new ProfileActivity(args, null));
                    }
                } else {
                    BulletinContainer parentAlert = photoViewer.bulletinContainer;
                    ActionBarHost parentFragment = photoViewer.resourcesProvider;

                    Bulletin bulletin = BulletinFactory.of(parentAlert, parentFragment).createSimpleBulletin(R.raw.error, 36, LocaleController.getString(
                        2131744479, null));
                    // The bulletin is tagged 3 before it is shown.
                    bulletin.tag = 3;
                    bulletin.show(true);
                }

                break;
            }
            case 27: {
                ListPage photoViewer = (ListPage) target;
                r2_2 menu = (r2_2) argument;

                PageContainer column = photoViewer.pageContainer;

                // Pushes a PremiumFeatureView built for the navigator's account with the values 14
                // and false. pageContainer must be a PageStack for the cast to succeed.
                final PremiumFeatureView payload = new PremiumFeatureView(photoViewer.navigator.account, 14, false);
                ((PageStack) column).push(payload);

                // The menu is dismissed after the push.
                menu.dismiss();

                break;
            }
            case 28: {
                ListPageAdapter adapter = (ListPageAdapter) target;
                AlertCell cell = (AlertCell) argument;

                ListPage fragment = adapter.page;

                cu alert = cell.getAlert();
                // Both the alert and the page container must be present. Otherwise nothing is
                // pushed and the popup stays open.
                if (alert != null && fragment.pageContainer != null) {
                    ((PageStack) fragment.pageContainer).push(alert);
                    fragment.popup.close();
                }

                break;
            }
            // Every kind not listed above lands here, including negatives and values above 28.
            // target must then be an ItemListView and argument a SelectableItem.
            default: {
                ItemListView queue = (ItemListView) target;
                SelectableItem account = (SelectableItem) argument;

                // Selects the item with false as the second argument, then asks the list adapter
                // to update so the change is shown.
                queue.selectItem(account, false);
                queue.adapter.update();
                break;
            }
        }
    }

    /**
     * Builds an instance for the transaction link branch. It fixes kind at 25 and stores the
     * transaction as target and the context as argument, the order in which that branch casts
     * them.
     */
    public ClickDispatcher(Context context, TL_stars.StarsTransaction transaction) {
        kind = 25;
        argument = context;
        target = transaction;
    }
}
