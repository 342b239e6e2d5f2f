/*
 * Shows a full-screen, self-drawn sharing screen for a user or chat link, with no action bar. A
 * PreviewView inside a FrameLayout owned by the fragment draws the link. onFragmentCreate picks
 * the target from the arguments. createView then loads theme backdrops through a per-account
 * ThemeCache and works out the link source: a public username, a visible phone number or a
 * temporary contact token. It hands that source to a LinkRequest, which applies the stored share
 * theme and, for the own account, follows privacy and token changes. A custom reveal transition
 * opens the screen. A header and footer with tabs and a theme grid, a scanner overlay, QR saving
 * and link sharing are added on demand. clearViews and onFragmentDestroy release the request,
 * preview and scanner.
 */
package app.reveals;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.ui.helpers.LayoutUtils;

import app.clicks.AnimationUpdater;
import app.clicks.AnimationEndListener;
import app.clicks.SizeCallback;
import app.clicks.TabListener;
import app.clicks3.ActionRunnable;

import app.callbacks.ShareDialog;
import app.callbacks4.PermissionCallback;

import colorutil.ColorMath;
import app.tl.ResponseParser;
import app.handlers.ClickHandler;
import app.dispatch2.DispatchHolder;
import app.search.ScrollListener;
import app.scan.ScanResultCallback;
import app.tabs.TabSelectListener;

import java.util.ArrayList;

import app.callbacks2.ShareDialogView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.ContactsManager;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.GlassSettings;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.l9_2;
import org.telegram.ui.DarkBarsRequests;

public class ShareThemeFragment extends BaseFragment {
    /**
     * Posted 680 ms (plus a possible extra delay) after the open reveal ends, and again when
     * createView runs after the reveal is done. Every path that drops the views removes it first,
     * so a pending post does not outlive the frame.
     */
    public final RevealRunnable revealRunnable;
    public PreviewView previewView;
    /**
     * Non-null once added to the LaunchActivity host's requests; the null check in createView
     * keeps a recreated view from adding a second copy, and onFragmentDestroy removes it.
     */
    public org.telegram.ui.e themeListener;
    /**
     * Set when the open transition ends, so a later createView shows the preview fully revealed
     * instead of waiting for a transition that will not run again.
     */
    public boolean revealDone;
    /**
     * Decided once in onFragmentCreate; it is passed to the preview and, in startThemeLoad, turns
     * the global flag of the animation requests off.
     */
    public boolean immediateOpen;
    /**
     * True only between asking for write permission in saveQrToGallery and the result for request
     * code 4; only a grant that arrives while it is set resumes the save.
     */
    public boolean storagePermissionPending;
    public final Paint overlayPaint;
    public float density2;
    public final int[] location;
    public final int[] windowLocation;
    public final Paint gradientPaint;
    public final Matrix gradientMatrix;
    public final Paint edgePaint;
    public final RectF rectTemp;
    public final float[] floatTemp;
    public final int[] tabsLocation;
    public final int[] gridLocation;
    /**
     * Both ids use -1 for "none held"; accountA keeps the account whose NotificationCenter issued
     * requestIdA, so the finish call reaches that same instance even if currentAccount changes.
     */
    public int requestIdA;
    public int requestIdB;
    /**
     * Filled from the arguments; a zero userId with a non-zero chatId sends createView down the
     * chat branch.
     */
    public long chatId;
    public int accountA;
    public long userId;
    public final Paint shadowPaint;
    public final RectF shadowRect;
    public final int[] headerLocation;
    public final int[] footerLocation;
    public final int[] tabsOffset;
    public final Path clipPath;
    public final RectF clipRect;
    public float dragStartX;
    public float dragStartY;
    public LinearGradient gradientTop;
    public int insetLeft;
    public int insetTop;
    public int insetBottom;
    /**
     * Guards setupTabs so the tab background, margins, listeners and the additive grid padding are
     * applied only once.
     */
    public boolean tabsConfigured;
    public FrameLayout contentFrame;
    public HeaderView headerView;
    public FooterView footerView;
    public ThemeGridView gridView;
    public float dragX;
    public float dragY;
    public float dragProgress;
    public Paint maskPaint;
    public RevealView galleryView;
    public float revealProgress;
    /**
     * Last combined theme and tab colour hash pushed to the header; comparing against it avoids
     * invalidating the tabs on every call.
     */
    public int lastColorHash;
    /**
     * Owned by this fragment: replaced in createView after the previous instance is released, and
     * released again in clearViews and onFragmentDestroy.
     */
    public LinkRequest linkRequest;
    public boolean pendingLinkShare;
    public LinearGradient headerGradient;
    public LinearGradient gradientBottom;
    public final ColorSpec colorSpec;
    public final RectF clipRectTemp;
    /**
     * Null means nothing is saved; otherwise it holds the window's own navigation-bar contrast
     * setting, taken by applyWindowStyle and put back by onPause.
     */
    public Boolean savedNavContrast;

    /**
     * Request ids and accountA start at -1, so unregisterObservers does nothing before
     * startThemeLoad has run.
     */
    public ShareThemeFragment(Bundle args) {
        super(args);
        this.revealRunnable = new RevealRunnable(this, 0);
        this.overlayPaint = new Paint();
        this.density2 = Float.NaN;
        this.location = new int[2];
        this.windowLocation = new int[2];
        this.gradientPaint = new Paint();
        this.gradientMatrix = new Matrix();
        this.edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rectTemp = new RectF();
        this.floatTemp = new float[2];
        this.tabsLocation = new int[2];
        this.gridLocation = new int[2];
        this.requestIdA = -1;
        this.requestIdB = -1;
        this.accountA = -1;
        this.shadowPaint = new Paint();
        this.shadowRect = new RectF();
        this.headerLocation = new int[2];
        this.footerLocation = new int[2];
        this.tabsOffset = new int[2];
        this.clipPath = new Path();
        this.clipRect = new RectF();
        this.colorSpec = new ColorSpec(0);
        this.clipRectTemp = new RectF();
        this.hasOwnBackground = true;
    }

    /**
     * Builds a vertical black gradient from y 0 to 1 with nine stops whose alpha follows a
     * smoothstep curve. Because it covers one unit of y and clamps, every point past 1 takes the
     * last stop unless a local matrix scales it. Example: stop 4 has t = 0.5, eased = (3 - 1) *
     * 0.25 = 0.5, so alpha 128; with fadeIn false, stop 2 has t = 0.25, eased = 2.5 * 0.0625 =
     * 0.15625, alpha = 0.84375 * 255 + 0.5, giving 215.
     */
    public static LinearGradient createGradient(boolean fadeIn) {
        int steps = 9;
        int[] cs = new int[steps];
        float[] positions = new float[steps];
        for (int i = 0; i < steps; i++) {
            float t = i / (float) (steps - 1);
            // smoothstep easing of the alpha ramp
            float eased = (3.0f - 2.0f * t) * (t * t);
            float alpha = fadeIn ? eased : 1.0f - eased;
            // Alpha goes into the top byte with red, green and blue left at zero, so each stop is
            // black; adding 0.5 before the int cast rounds to the nearest value.
            cs[i] = ((int) ((alpha * 255.0f) + 0.5f)) << 24;
            positions[i] = t;
        }
        return new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, cs, positions, Shader.TileMode.CLAMP);
    }

    /**
     * Walks the whole view tree depth-first and turns off both scroll bars on every view,
     * including nested groups.
     */
    public static void disableScrollBars(View view) {
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableScrollBars(group.getChildAt(i));
            }
        }
    }

    /**
     * Passes the parent activity, the value 1 and a PermissionCallback built from the fragment's
     * account to l9_2.h0.
     */
    public static void requestPickerOpen(BaseFragment fragment) {
        int account = fragment.getCurrentAccount();
        PermissionCallback callback = new PermissionCallback(account, fragment, 9);
        l9_2.h0(fragment.getParentActivity(), 1, callback);
    }

    /**
     * Does nothing without an activity. Otherwise it opens a ShareDialog for the client user and,
     * if the dialog is not yet in link mode, switches it over before showing it.
     */
    public static void showLinkDialog(ShareThemeFragment fragment) {
        if (fragment.getParentActivity() == null) {
            return;
        }
        ShareDialog dialog = new ShareDialog(fragment.getParentActivity(), fragment.currentAccount, fragment.getUserConfig().getClientUserId(), null, null);
        if (!dialog.linkMode) {
            dialog.linkMode = true;
            if (dialog.codeView != null && (dialog.codeView.getParent() instanceof ViewGroup)) {
                ViewGroup parent = (ViewGroup) dialog.codeView.getParent();
                // The replacement code view goes back in at the old child index, so its place
                // among the siblings stays the same.
                int idx = parent.indexOfChild(dialog.codeView);
                parent.removeView(dialog.codeView);
                parent.addView(dialog.codeView = new ShareDialogView(dialog.getContext(), 250, 2, 0), idx, LayoutUtils.newFrameParamsByWidth(-1.0f, -1));
            }
            // The title text and break strategy change only when the dialog has an extra button,
            // which is then hidden.
            if (dialog.extraButton != null) {
                dialog.titleView.setText(LocaleController.getString(2131750288, null));
                dialog.titleView.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
                dialog.extraButton.setVisibility(View.GONE);
            }
            dialog.topPanel.setExpanded(false);
        }
        dialog.show();
    }

    /**
     * Turns off light status and navigation bar icons. On API 29+ it also turns off navigation-bar
     * contrast enforcement. The null check stores the window's original setting only once, so a
     * second call from onResume cannot overwrite it with the false this method sets.
     */
    public final void applyWindowStyle() {
        Activity activity = getParentActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        AndroidUtilities.setLightNavigationBar(activity, false);
        AndroidUtilities.setLightStatusBar(window, false);
        if (Build.VERSION.SDK_INT >= 29) {
            if (this.savedNavContrast == null) {
                this.savedNavContrast = window.isNavigationBarContrastEnforced();
            }
            window.setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * Fits the header to the vertical span between the preview's top and bottom offsets. It does
     * nothing until the preview has a width. The height is at least 1 px. The left margin is 10dp,
     * and the right margin is the frame width minus the preview width minus 10dp. Example: a 1080
     * px frame, a 1080 px preview and 10dp = 30 px give a right margin of 30, matching the left
     * one.
     */
    public final void updateHeaderLayout() {
        if (this.headerView == null || this.previewView == null || this.previewView.getWidth() == 0) {
            return;
        }
        float displayTop = this.previewView.getTopOffset();
        float displayBottom = this.previewView.getBottomOffset();
        int top = (int) displayTop;
        int height = Math.max(1, (int) (displayBottom - top));
        int inset = AndroidUtilities.dp(10.0f);
        int rightMargin = (int) ((float) this.contentFrame.getWidth() - (this.previewView.getWidth() - AndroidUtilities.dp(10.0f)));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.headerView.getLayoutParams();
        // Layout params are written back only when a value changed, which avoids a relayout on
        // every call.
        if (params.height != height || params.leftMargin != inset || params.rightMargin != rightMargin) {
            params.height = height;
            params.leftMargin = inset;
            params.rightMargin = rightMargin;
            this.headerView.setLayoutParams(params);
        }
    }

    @Override
    public final View createView(Context ctx) {
        int account = this.currentAccount;
        ThemeCache cache;
        // One ThemeCache per account is created lazily under a lock on the class, so concurrent
        // callers share one instance.
        synchronized (ThemeCache.class) {
            android.util.SparseArray instances = ThemeCache.instances;
            cache = (ThemeCache) instances.get(account);
            if (cache == null) {
                cache = new ThemeCache(account);
                instances.put(account, cache);
            }
        }
        TLRPC.TL_shareThemeBackdrops backdrops = cache.backdrops;
        BackdropCache.preload(backdrops != null ? backdrops.backdrops : null);
        TLRPC.TL_shareThemeBackdrops backdrops2 = cache.backdrops;
        ArrayList currentList = backdrops2 != null ? backdrops2.backdrops : null;
        androidx.car.app.utils.b_2 task = new androidx.car.app.utils.b_2(this, cache, currentList, 22);
        // If the cache is already loaded the task runs now; otherwise it waits in cache.callbacks.
        // Only the first waiter sends the request, because the loading flag is set before sending.
        if (cache.loaded) {
            task.run();
        } else {
            cache.callbacks.add(task);
            if (!cache.loading) {
                cache.loading = true;
                final TLRPC.TL_messages_getShareThemeBackdrops req = new TLRPC.TL_messages_getShareThemeBackdrops();
                TLRPC.TL_shareThemeBackdrops backdrops3 = cache.backdrops;
                // The stored hash is sent along with the request, or 0 when no backdrops are
                // cached.
                req.hash = backdrops3 != null ? backdrops3.hash : 0;
                ConnectionsManager.getInstance(cache.account).sendRequestTyped(req, new ResponseParser(1), new SizeCallback(cache, 14));
            }
        }
        Activity activity = getParentActivity();
        DarkBarsRequests host = null;
        if (activity instanceof LaunchActivity) {
            host = ((LaunchActivity) activity).darkBarsRequests;
        }
        // The request is added and applied only when the activity is a LaunchActivity with a host
        // and no listener exists yet.
        if (host != null && this.themeListener == null) {
            this.themeListener = new org.telegram.ui.e(host, 26);
            host.requests.add(this.themeListener);
            host.apply();
        }
        String empty = "";
        MessagesController messages = MessagesController.getInstance(this.currentAccount);
        String prefix = "https://" + messages.linkPrefix + "/";
        LinkSource source;
        // The labelled block lets the visible-phone case jump past the contact-token fallback once
        // its source is built.
        resolve: {
            // Chat branch: a public username gives prefix plus username. Without one, the link is
            // only the bare prefix and the name is the chat title, or empty when the chat is not
            // loaded. Chats use the negated id as dialog id.
            if (this.userId == 0L && this.chatId != 0L) {
                TLRPC.Chat chat = messages.getChat(this.chatId);
                String username = ChatRights.getPublicUsername(chat, false);
                if (username != null) {
                    source = new LinkSource(prefix + username, username, true, false, false, -this.chatId, ChatRights.canDoAdminAction(1, chat));
                } else {
                    source = new LinkSource(prefix, chat != null ? chat.title : empty, false, false, false, -this.chatId, false);
                }
            } else {
                // User branch: any user with a public username links by username. Another user
                // without one gets the bare prefix and their name. Only the own account goes on to
                // the phone and token cases.
                boolean self = this.userId == AccountRegistry.getInstance(this.currentAccount).getClientUserId();
                TLRPC.User user = messages.getUser(this.userId);
                String username = user != null ? UserObject.getPublicUsername(user) : null;
                if (username != null) {
                    source = new LinkSource(prefix + username, username, true, false, self, this.userId, self);
                } else if (!self) {
                    source = new LinkSource(prefix, user != null ? UserObject.getUserName(user) : empty, false, false, false, this.userId, false);
                } else {
                    // The phone case needs a loaded user with a phone and a non-null phone privacy
                    // list; otherwise it falls through to the token.
                    if (user != null && user.phone != null) {
                        ArrayList phoneRules = ContactsManager.getInstance(this.currentAccount).getPrivacyRules(6);
                        if (phoneRules != null) {
                            // The first decisive rule sets who sees the number: 0 everybody, 1 contacts, 2 nobody
                            int visibility = 2;
                            // Rule types other than these three are skipped. With no decisive rule
                            // the value stays 2. Example: [allow-users, allow-contacts] gives 1,
                            // so the phone is shown.
                            for (int i = 0; i < phoneRules.size(); i++) {
                                TLRPC.PrivacyRule rule = (TLRPC.PrivacyRule) phoneRules.get(i);
                                if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                                    visibility = 0;
                                    break;
                                }
                                if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                                    visibility = 2;
                                    break;
                                }
                                if (rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                                    visibility = 1;
                                    break;
                                }
                            }
                            boolean showPhone = visibility != 2;
                            if (!showPhone) {
                                // A hidden number can still be linked when anybody may find the user by it
                                ArrayList findRules = ContactsManager.getInstance(this.currentAccount).getPrivacyRules(7);
                                // A null or empty find-by-phone list counts as allowing everyone.
                                // Otherwise the first of allow-all, disallow-all or allow-contacts
                                // decides, and only allow-all shows the phone.
                                if (findRules == null || findRules.isEmpty()) {
                                    showPhone = true;
                                } else {
                                    for (int i = 0; i < findRules.size(); i++) {
                                        TLRPC.PrivacyRule rule = (TLRPC.PrivacyRule) findRules.get(i);
                                        if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                                            showPhone = true;
                                            break;
                                        }
                                        if (rule instanceof TLRPC.TL_privacyValueDisallowAll
                                                || rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (showPhone) {
                                // A leading plus is added when missing, so "123" becomes "+123" in
                                // both the link and the name.
                                String phone = user.phone.startsWith("+") ? user.phone : "+" + user.phone;
                                source = new LinkSource(prefix + phone, phone, false, false, true, this.userId, true);
                                break resolve;
                            }
                        }
                    }
                    TLRPC.TL_exportedContactToken cachedToken = messages.cachedContactToken;
                    TLRPC.TL_exportedContactToken token;
                    // Expiry is in seconds and is compared with the current time in seconds; a
                    // token whose expiry equals the current second counts as expired and gives a
                    // null link.
                    if (cachedToken != null && cachedToken.expires > System.currentTimeMillis() / 1000L) {
                        token = messages.cachedContactToken;
                    } else {
                        token = null;
                    }
                    source = new LinkSource(token != null ? token.url : null, user != null ? UserObject.getUserName(user) : empty, false, true, true, this.userId, true);
                }
            }
        }
        this.contentFrame = new FrameLayout(ctx);
        this.previewView = new PreviewView(ctx, this.currentAccount, source.link, source.name, source.hasUsername, new DispatchHolder(this, 19));
        this.contentFrame.addView(this.previewView, LayoutUtils.newFrameParamsByWidth(-1.0f, -1));
        // The preview receives the immediate flag and opening mode before its reveal value is set.
        this. previewView.setImmediateOnOpen(this.immediateOpen);
        this. previewView.setRevealOpening(true);
        // Three cases set the starting reveal. After an earlier completed open, the preview is
        // full and the follow-up runnable is reposted. On tablets, where
        // onCustomTransitionAnimation returns null, it starts full with no pending reveal.
        // Otherwise it starts at 0 and the transition drives it.
        if (this.revealDone) {
            this. previewView.setReveal(1.0f);
            this. contentFrame.postDelayed(this.revealRunnable, 680);
        } else if (AndroidUtilities.isTablet()) {
            this. previewView.setReveal(1.0f);
            this. previewView.revealPending = false;
        } else {
            this. previewView.setReveal(0.0f);
        }
        this.fragmentView = this.contentFrame;
        // An earlier request from a previous createView is released before its replacement is
        // built.
        if (this.linkRequest != null) {
            this. linkRequest.release();
        }
        int requestAccount = this.currentAccount;
        this.linkRequest = new LinkRequest(requestAccount, this.previewView, source);
        this. previewView.setTimerOnly(source.temporary);
        this. previewView.setTemporaryLink(source.temporary);
        // A theme saved for this dialog wins. Otherwise the loaded full info is used, and a
        // missing share_theme there becomes the default theme. If full info is not loaded, the
        // theme stays null and nothing is applied here.
        SavedTheme saved = (SavedTheme) LinkRequest.getSavedThemes(requestAccount).get(source.dialogId);
        TLRPC.ShareTheme theme;
        if (saved != null) {
            theme = saved.theme;
        } else {
            MessagesController dialogMessages = MessagesController.getInstance(requestAccount);
            long dialogId = source.dialogId;
            if (dialogId > 0L) {
                TLRPC.UserFull full = dialogMessages.getUserFull(dialogId);
                if (full != null) {
                    theme = full.share_theme;
                    if (theme == null) {
                        theme = new TLRPC.TL_shareThemeDefault();
                    }
                } else {
                    theme = null;
                }
            } else {
                TLRPC.ChatFull full = dialogMessages.getChatFull(-dialogId);
                if (full != null) {
                    theme = full.share_theme;
                    if (theme == null) {
                        theme = new TLRPC.TL_shareThemeDefault();
                    }
                } else {
                    theme = null;
                }
            }
        }
        // Instant mode is on only around this first applyTheme call and switched off right after.
        if (theme != null) {
            this. previewView.setInstantTheme(true);
            this. linkRequest.applyTheme(theme);
            this. previewView.setInstantTheme(false);
        }
        this. previewView.setThemeEditable(source.editable);
        if (source.editable) {
            this. previewView.setGiftsOwner(source.dialogId);
        }
        // For other dialogs the fee is set to 0 and one update runs. The own account also observes
        // privacy-rule changes, sets up the temporary token, fetches settings and starts updates.
        if (!source.self) {
            this. previewView.setFeeStars(0L);
            this. linkRequest.update();
        } else {
            NotificationCenter.getInstance(requestAccount).addObserver(this.linkRequest, NotificationCenter.privacyRulesUpdated);
            if (source.temporary) {
                MessagesController tokenMessages = MessagesController.getInstance(requestAccount);
                TLRPC.TL_exportedContactToken cachedToken = tokenMessages.cachedContactToken;
                TLRPC.TL_exportedContactToken token;
                if (cachedToken != null && cachedToken.expires > System.currentTimeMillis() / 1000L) {
                    token = tokenMessages.cachedContactToken;
                } else {
                    token = null;
                }
                this. linkRequest.contactToken = token;
                // Without a usable cached token a new one is requested; a cached one shows its
                // expiry at once.
                if (token == null) {
                    this. linkRequest.requestToken();
                } else {
                    this. previewView.setLinkExpires(token.expires);
                }
            }
            this. linkRequest.fetchSettings();
            this. linkRequest.update();
            this. linkRequest.startUpdates();
        }
        return this.contentFrame;
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        unregisterObservers();
        if (this.themeListener != null) {
            // The host is read back from the listener, and host.apply() runs only when the
            // listener was really in its list.
            DarkBarsRequests host = (DarkBarsRequests) this.themeListener.b;
            if (host.requests.remove(this.themeListener)) {
                host.apply();
            }
            this.themeListener = null;
        }
        if (this.contentFrame != null) {
            this.contentFrame.removeCallbacks(this.revealRunnable);
        }
        if (this.galleryView != null) {
            this.galleryView.release();
            this.galleryView = null;
        }
        if (this.linkRequest != null) {
            this.linkRequest.release();
            this.linkRequest = null;
        }
        if (this.previewView != null) {
            this.previewView.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyWindowStyle();
        if (getParentActivity() != null) {
            AndroidUtilities.setLightNavigationBar(getParentActivity(), false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        RevealView g = this.galleryView;
        if (g != null) {
            g.release();
            RevealView g2 = this.galleryView;
            if (this.contentFrame != null) {
                this.contentFrame.removeView(g2);
            }
            if (this.galleryView == g2) {
                this.galleryView = null;
            }
            if (this.previewView != null) {
                this.previewView.setScanHidden(false);
            }
        }
        Activity activity = getParentActivity();
        // The saved contrast setting is restored and cleared, so the next applyWindowStyle saves a
        // fresh value.
        if (activity != null && Build.VERSION.SDK_INT >= 29 && this.savedNavContrast != null) {
            activity.getWindow().setNavigationBarContrastEnforced(this.savedNavContrast);
            this.savedNavContrast = null;
        }
    }

    @Override
    public final boolean onBackPressed(boolean fromSlide) {
        if (this.galleryView != null) {
            if (fromSlide) {
                this.galleryView.close();
            }
            return false;
        }
        if (this.previewView != null && (this.previewView.leftProgress > 0.5f || this.previewView.rightProgress > 0.5f)) {
            if (fromSlide) {
                if (this.previewView.leftProgress > 0.5f) {
                    this. previewView.leftOffset = 0.0f;
                } else if (this.previewView.rightProgress > 0.5f) {
                    this. previewView.rightOffset = 0.0f;
                }
            }
            return false;
        }
        return super.onBackPressed(fromSlide);
    }

    @Override
    public final AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        if (this.previewView != null && !AndroidUtilities.isTablet()) {
            this.previewView.setRevealOpening(isOpen);
            this.previewView.setReveal(isOpen ? 0.0f : 1.0f);
            ValueAnimator animator = ValueAnimator.ofFloat(isOpen ? 0.0f : 1.0f, !isOpen ? 0.0f : 1.0f);
            animator.addUpdateListener(new AnimationUpdater(this, 15));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator);
            set.setDuration(isOpen ? 860L : 200L);
            set.setInterpolator(new LinearInterpolator());
            set.addListener(new AnimationEndListener(this, isOpen, callback, 2));
            AndroidUtilities.runOnUIThread(new ActionRunnable(12, this, set));
            return set;
        }
        return null;
    }

    @Override
    public final boolean canBeginSlide() {
        return false;
    }

    @Override
    public final void onTransitionAnimationEnd(final boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        if (isOpen) {
            this.revealDone = true;
        }
        if (isOpen && this.previewView != null) {
            this.previewView.setReveal(1.0f);
        }
        if (isOpen && !backward && this.contentFrame != null) {
            long extraDelay;
            if (Build.VERSION.SDK_INT < 29 || GlassSettings.getPerformanceClass() != 2) {
                extraDelay = 0;
            } else {
                // This extra delay applies only on API 29+ when GlassSettings.getPerformanceClass() is 2. It is the rounded
                // durations[51] minus the 860 ms open duration, clamped at 0. For example, 1000
                // gives 140, so the runnable runs after 820 ms.
                extraDelay = Math.max(0, Math.round(ThemeData.durations[51]) - 860);
            }
            FrameLayout target = this.contentFrame;
            target.removeCallbacks(this.revealRunnable);
            this.contentFrame.postDelayed(this.revealRunnable, extraDelay + 680);
        }
    }

    @Override
    public final boolean drawEdgeNavigationBar() {
        return false;
    }

    @Override
    public final boolean isLightStatusBar() {
        return false;
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public final boolean isSwipeBackEnabled(MotionEvent event) {
        return false;
    }

    @Override
    public final ActionBar createActionBar(Context context) {
        return null;
    }

    @Override
    public final int getNavigationBarColor() {
        return -16777216;
    }

    @Override
    public final boolean onFragmentCreate() {
        this.userId = this.arguments != null ? this.arguments.getLong("user_id") : 0L;
        this.chatId = this.arguments != null ? this.arguments.getLong("chat_id") : 0L;
        // immediateOpen requires both the argument and GlassSettings.getPerformanceClass() == 2.
        this.immediateOpen = this.arguments != null && this.arguments.getBoolean("immediate") && GlassSettings.getPerformanceClass() == 2;
        if (this.userId == 0 && this.chatId == 0) {
            this.userId = getUserConfig().getClientUserId();
        }
        return super.onFragmentCreate();
    }

    @Override
    public final void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4 is handled even without an activity. The pending flag is cleared whatever
        // the result, so a later unrelated grant cannot start a save.
        if (requestCode == 4) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (this.storagePermissionPending && granted) {
                this.storagePermissionPending = false;
                saveQrToGallery();
            }
            this.storagePermissionPending = false;
            return;
        }
        if (getParentActivity() == null) {
            return;
        }
        // Code 34 is handled only while an activity is attached.
        if (requestCode == 34) {
            // A denied camera permission shows an explanation dialog instead of the scanner.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showScanner();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                builder.setMessage(AndroidUtilities.replaceTags(LocaleController.getString(2131746321, null)));
                builder.setPositiveButton(LocaleController.getString(2131747118, null), new ActionListener(this));
                builder.setNegativeButton(LocaleController.getString(2131751772, null), null);
                builder.setTopAnimation(com.rovegram.messenger.R.raw.permission_request_camera, 72, Theme.getColor(null, Theme.L5, false), null);
                builder.setTopAnimationBackground(Theme.L5, null);
                builder.show();
            }
        }
    }

    /**
     * Needs an activity, a preview and a current link. Without scoped storage (API 28 or lower, or
     * NO_SCOPED_STORAGE) and without write permission, it asks for the permission and stops. The
     * grant for code 4 calls it again.
     */
    public final void saveQrToGallery() {
        if (this.getParentActivity() == null) {
            return;
        }
        else if (this.previewView == null) return;
        else if (this.previewView.getCurrentLink() == null) return;
        // Without scoped storage the write permission is needed before saving
        if ((Build.VERSION.SDK_INT <= 28 || BuildVars.NO_SCOPED_STORAGE) && getParentActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED) {
            this.storagePermissionPending = true;
            getParentActivity().requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            return;
        } Bitmap bitmap = this.previewView.createBitmap();
        if (bitmap == null) return;

        ActionRunnable op = new ActionRunnable(13, this, bitmap);

        Utilities.globalQueue.postRunnable(op);
    }

    public final void showScanner() {
        // Only one scanner exists at a time, and it needs the preview, the frame and an activity.
        if (this.galleryView != null || this.previewView == null || this.contentFrame == null) return;
        else if (this.getParentActivity() == null) return;

        RectF scan = new RectF();
        RectF reveal = new RectF();

        // The preview's rectangles are copied, so later changes to them do not move the scanner's
        // start shape.
        scan.set(this.previewView.scanRect);
        reveal.set(this.previewView.revealRect);

        // If the preview has no scan rectangle, a 40dp square centred in the frame is used.
        // Example: a 1080x1920 frame with 20dp = 60 px gives (480, 900, 600, 1020).
        if (scan.isEmpty()) {
            scan.set(
                    ((float) this.contentFrame.getWidth() / 2f) - AndroidUtilities.dp(20.0f),
                    ((float) this.contentFrame.getHeight() / 2f) - AndroidUtilities.dp(20.0f),
                    ((float) this.contentFrame.getWidth() / 2f) + AndroidUtilities.dp(20.0f),
                    ((float) this.contentFrame.getHeight() / 2f) + AndroidUtilities.dp(20.0f)
            );
        }
        // The preview's scan area stays hidden while the scanner is on top; onPause shows it
        // again.
        this.previewView.setScanHidden(true);
        this.galleryView = new RevealView(this.getParentActivity(), scan, reveal, new ScanResultCallback(this, 2));
        this.galleryView.setButtonLabel(LocaleController.getString(2131746288, null));
        RevealView scanner = this.galleryView;
        scanner.setOnGallery(new ActionRunnable(14, this, scanner));

        this.contentFrame.addView(galleryView, LayoutUtils.newFrameParamsByWidth(-1.0F, -1));
    }

    /**
     * Ends any requests still held, then records the account and opens new animation requests on
     * the account and global notification centres before starting the set. With immediateOpen the
     * requests are not global.
     */
    public static void startThemeLoad(ShareThemeFragment fragment, AnimatorSet animatorSet) {
        fragment.unregisterObservers();
        fragment.accountA = fragment.currentAccount;
        boolean global = !fragment.immediateOpen;
        fragment.requestIdA = NotificationCenter.getInstance(fragment.accountA).setAnimationInProgress(null, -1, global);
        fragment.requestIdB = NotificationCenter.getGlobalInstance().setAnimationInProgress(null, -1, global);
        animatorSet.start();
    }

    /**
     * Calling it more than once is harmless: ids are reset to -1 after finishing, and -1 ids are
     * skipped.
     */
    public final void unregisterObservers() {
        if (this.requestIdA >= 0) {
            NotificationCenter.getInstance(this.accountA).onAnimationFinish(this.requestIdA);
        }
        if (this.requestIdB >= 0) {
            NotificationCenter.getGlobalInstance().onAnimationFinish(this.requestIdB);
        }
        this.requestIdB = -1;
        this.requestIdA = -1;
    }

    public final void updateHeaderVisibility(float translationY, float alpha, boolean visible) {
        // Hiding only switches existing views to INVISIBLE and never creates them.
        if (!visible) {
            if (this.headerView != null && this.headerView.getVisibility() == View.VISIBLE) this.headerView.setVisibility(View.INVISIBLE);

            if (this.footerView != null && this.footerView.getVisibility() == View.VISIBLE) this.footerView.setVisibility(View.INVISIBLE);

            return;
        } else if (this.headerView == null) {
            if (this.getParentActivity() == null) return;
            this.headerView = new HeaderView(this, this.getParentActivity(), this.currentAccount, new HeaderCallback(this));
            this.headerView.setOutlineProvider(new OutlineProvider(this, 0));
            this.headerView.setClipToOutline(true);
            this.footerView = new FooterView(this.getParentActivity(), new ClickHandler(this, 19));
            this.footerView.headerView = this.headerView;
            this.previewView.setOnPicksChanged(new RevealRunnable(this, 1));
            this.footerView.setOutlineProvider(this.headerView.getOutlineProvider());
            this.footerView.setClipToOutline(true);
            this.contentFrame.addView(this.headerView, LayoutUtils.newFrameParamsSized(-1, -1, 48));
            this.updateHeaderLayout();
            this.contentFrame.post(new RevealRunnable(this, 2));
        }

        this.updateHeaderLayout();
        FrameLayout.LayoutParams ifLp = (FrameLayout.LayoutParams) this.headerView.getLayoutParams();
        int h = ifLp.height;
        int l = ifLp.leftMargin;
        int r = ifLp.rightMargin;
        // The footer is attached on the first visible call after creation and then copies the
        // header's height and margins.
        if (this.footerView.getParent() == null) {
            this.contentFrame.addView(this.footerView, LayoutUtils.newFrameParamsSized(-1, -1, 48));
        }
        FrameLayout.LayoutParams ffLp = (FrameLayout.LayoutParams) this.footerView.getLayoutParams();
        if (ffLp.height != h || ffLp.leftMargin != l || ffLp.rightMargin != r) {
            ffLp.height = h;
            ffLp.leftMargin = l;
            ffLp.rightMargin = r;
            this.footerView.setLayoutParams(ffLp);
        }
        this.footerView.setTranslationY(translationY);
        this.footerView.setAlpha(alpha);
        this.footerView.invalidateOutline();
        this.footerView.invalidate();
        if (this.footerView.getVisibility() != View.VISIBLE) {
            this.footerView.setVisibility(View.VISIBLE);
        }
        // The theme hash is XORed with the tab colour, or with 0x33FFFFFF when there is no theme.
        // The tabs are invalidated only when this value or the translation changes.
        int hash = this.previewView.getThemeHash();
        ChatTheme t = this.previewView.currentTheme;
        hash ^= t != null ? t.tabsColor : 872415231;
        if (this.headerView.getTranslationY() != translationY || hash != this.lastColorHash) {
            this.headerView.setTranslationY(translationY);
            this.lastColorHash = hash;
            this.headerView.getTabs().invalidate();
        }
        this.headerView.invalidateOutline();
        this.headerView.setAlpha(alpha);
        HeaderView hv = this.headerView;
        PreviewView pv = this.previewView;
        ChatTheme t2 = pv.currentTheme;
        int bg = t2 != null ? t2.backgroundColor : -16777216;
        // The header colour is recomputed only when the theme background changes. The darkened
        // background is blended with 13% white, and its alpha is then forced to 0x99, about 60%.
        if (bg != pv.headerBaseColor) {
            pv.headerBaseColor = bg;
            int dark = PreviewView.adjustColor(bg, 0.75f, 1.3f, 0.16f);
            pv.headerColor = (ColorMath.blend(0.13f, -1, dark) & 0x00FFFFFF) | 0x99000000;
        }
        hv.setHeaderColor(pv.headerColor);
        if (this.headerView.getVisibility() != View.VISIBLE) {
            // A pending reset runs just before the header becomes visible, not while it is hidden.
            if (this.headerView.resetPending) {
                this.headerView.resetPending = false;
                this.headerView.reset();
            }
            this.headerView.setVisibility(View.VISIBLE);
        }
        if (!this.tabsConfigured) {
            this.setupTabs();
        }
    }

    /**
     * Styles the header's tabs and connects them to the theme grid and footer. The tabsConfigured
     * guard matters because the grid's right padding is added onto its current value.
     */
    public final void setupTabs() {
        if (this.tabsConfigured || this.headerView == null) {
            return;
        }
        TabsView tabs = this.headerView.getTabs();
        final GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(872415231);
        bgDrawable.setCornerRadius(AndroidUtilities.dp(20.0f));
        float gM = ThemeData.shadows[0][4];
        float gP = Math.max(0.0f, -ThemeData.shadows[0][8]);
        // The inset grows with the first shadow's spread and with any upward offset, then is
        // trimmed by 3 or 4 px and clamped at 0. Example: values 4 and -2 give dpf2(6) = 18 px at
        // density 3, so the left and top insets are 15 and the bottom inset is 14.
        int extend = (int) Math.ceil(AndroidUtilities.dpf2(gP + gM));
        this.insetLeft = extend - 3;
        this.insetTop = extend - 3;
        this.insetBottom = extend - 4;
        this.insetLeft = Math.max(0, this.insetLeft);
        this.insetTop = Math.max(0, this.insetTop);
        this.insetBottom = Math.max(0, this.insetBottom);
        tabs.selectListener = new TabListener(18, this, tabs);
        tabs.actionListener = new ActionListener(this);
        InsetDrawable bgWrapper = new InsetDrawable(bgDrawable, this.insetLeft, this.insetTop, this.insetLeft, this.insetBottom);
        // Padding is read before setBackground and set again after it, because an InsetDrawable
        // background would otherwise replace the view padding with its insets.
        int pl = tabs.getPaddingLeft();
        int pt = tabs.getPaddingTop();
        int pr = tabs.getPaddingRight();
        int pb = tabs.getPaddingBottom();
        tabs.setBackground(bgWrapper);
        tabs.setPadding(pl, pt, pr, pb);
        tabs.setOutlineProvider(new OutlineProvider(this, 1));
        tabs.setClipToOutline(true);
        if (tabs.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tabs.getLayoutParams();
            int side = AndroidUtilities.dp(10.0f);
            int gapH = AndroidUtilities.dp(2.0f);
            if (mlp.leftMargin != side || mlp.rightMargin != side || mlp.topMargin != gapH) {
                mlp.leftMargin = side;
                mlp.rightMargin = side;
                mlp.topMargin = gapH;
                tabs.setLayoutParams(mlp);
            }
        }
        ThemeGridView grid = this.headerView.getGrid();
        // The flag is set before the grid and footer are wired up, so a re-entrant call returns at
        // the guard.
        this.tabsConfigured = true;
        grid.tabsCallback = new GridListener(this, grid, tabs);
        grid.scrollCallback = new GridScrollListener(this, grid);
        FooterView footer = this.footerView;
        // The footer gets the grid and a scroll listener only once, when the grid is new to it.
        if (footer.grid != grid) {
            footer.grid = grid;
            grid.setVerticalScrollBarEnabled(false);
            grid.addScrollListener(new ScrollListener(footer, 8));
        }
        int inset = AndroidUtilities.dp(44.0f);
        this.gridView = grid;
        int paddingRight = AndroidUtilities.dp(5.0f) + grid.getPaddingRight();
        // A 44dp top padding, together with setClipToPadding(false), lets grid content scroll
        // under the tabs, which bringToFront keeps drawn above the grid.
        grid.setPadding(grid.getPaddingLeft(), inset, paddingRight, grid.getPaddingBottom());
        this.updateGridPadding();
        grid.setClipToPadding(false);
        grid.addScrollListener(new TabSelectListener(3, this, tabs));
        tabs.bringToFront();
    }

    public final void updateGridPadding() {
        if (this.gridView == null || this.previewView == null) {
            return;
        }
        // Bottom padding is 12dp with no picks and 73dp otherwise; it is set only when it changes.
        int padPx = AndroidUtilities.dp(this.previewView.picks.isEmpty() ? 12.0f : 73.0f);
        if (this.gridView.getPaddingBottom() != padPx) {
            this.gridView.setPadding(this.gridView.getPaddingLeft(), this.gridView.getPaddingTop(), this.gridView.getPaddingRight(), padPx);
        }
    }

    @Override
    public final void clearViews() {
        if (this.contentFrame != null) {
            this.contentFrame.removeCallbacks(this.revealRunnable);
        }
        if (this.galleryView != null) {
            this.galleryView.release();
            this.galleryView = null;
        }
        if (this.linkRequest != null) {
            this.linkRequest.release();
            this.linkRequest = null;
        }
        super.clearViews();
        if (this.previewView != null) {
            this.previewView.release();
            this.previewView = null;
        }
        this.contentFrame = null;
        this.headerView = null;
        this.footerView = null;
        this.gridView = null;
    }

    /**
     * Needs an activity, a preview and a current link. An image of the preview is shared when it
     * can be saved; only when no image is available is the link text used, and an empty link
     * cancels.
     */
    public final void shareLink(String link) {
        if (getParentActivity() == null || this.previewView == null || this.previewView.getCurrentLink() == null) return;
        Bitmap generatedAvatarSmall = this.previewView.createBitmap();
        Uri uri =
            generatedAvatarSmall != null ? AndroidUtilities.saveBitmapForShare(generatedAvatarSmall,
                "qr_tmp.jpg", Bitmap.CompressFormat.JPEG) : null; Intent intent =
            new Intent(Intent.ACTION_SEND); if (uri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Read permission is granted so the receiving app can open the shared image URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            if (TextUtils.isEmpty(link)) {
                return;
            }
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
        }
        // A missing chooser target is logged, not thrown.
        try {
            getParentActivity().startActivity(Intent.createChooser(intent,
                LocaleController.getString(2131749170, null)));
        } catch (ActivityNotFoundException e) {
            FileLog.e(e);
        }
    }
}
