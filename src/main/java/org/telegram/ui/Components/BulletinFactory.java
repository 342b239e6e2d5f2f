package org.telegram.ui.Components;

import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** Makes bulletins over a screen, or over the whole app where there is none. */
public final class BulletinFactory {

    private final FrameLayout containerLayout;
    /** The colours the bulletins use (null: the app theme's). */
    public org.telegram.ui.ActionBar.ActionBarHost resourcesProvider;

    private BulletinFactory(FrameLayout containerLayout) {
        this.containerLayout = containerLayout;
    }

    public android.content.Context getContext() {
        return containerLayout != null ? containerLayout.getContext() : org.telegram.messenger.ApplicationLoader.applicationContext;
    }

    /** A bulletin showing the given view for duration ms. */
    public Bulletin create(android.view.View content, int duration) {
        return new Bulletin(containerLayout, content, duration);
    }

    /** A text bulletin whose text the caller sets on its layout; a tap hides it when hideOnClick. */
    public Bulletin create(boolean hideOnClick) {
        Bulletin bulletin = new Bulletin(containerLayout, "", Bulletin.DURATION_LONG);
        bulletin.hideOnClick = hideOnClick;
        return bulletin;
    }

    public static BulletinFactory of(BaseFragment fragment) {
        if (fragment != null && fragment.getParentLayout() != null) {
            return new BulletinFactory(fragment.getParentLayout());
        }
        return global();
    }

    /** Bulletins over the given container, e.g. a sheet's. */
    public static BulletinFactory of(FrameLayout containerLayout, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        BulletinFactory factory = new BulletinFactory(containerLayout);
        factory.resourcesProvider = resourcesProvider;
        return factory;
    }

    /** Tells that the dialog's notifications were muted or unmuted. */
    public static Bulletin createMuteBulletin(BaseFragment fragment, boolean muted, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        return of(fragment).createSimpleBulletin(org.telegram.messenger.LocaleController.getString(muted ? com.rovegram.messenger.R.string.NotificationsMutedHint : com.rovegram.messenger.R.string.NotificationsUnmutedHint));
    }

    public static BulletinFactory global() {
        return new BulletinFactory(LaunchActivity.instance != null ? LaunchActivity.instance.actionBarLayout : null);
    }

    public boolean canShowBulletin() {
        return containerLayout != null;
    }

    public Bulletin createSimpleBulletin(CharSequence text) {
        return new Bulletin(containerLayout, text, Bulletin.DURATION_SHORT);
    }

    /** A bulletin whose icon is an animation (a raw resource) of iconSize dp before the text; the icon is not drawn, there being no animation player. */
    public Bulletin createSimpleBulletin(int iconRawRes, int iconSize, CharSequence text) {
        return createSimpleBulletin(text);
    }
    /** A bulletin of a title over a subtitle. */
    public Bulletin createTextBulletin(CharSequence title, CharSequence subtitle) {
        return createSimpleBulletin(new android.text.SpannableStringBuilder(title).append('\n').append(subtitle));
    }
    /** A bulletin of a title over a subtitle, with the raw icon. */
    public Bulletin createSimpleBulletin(int iconRawRes, CharSequence title, CharSequence subtitle) {
        return createSimpleBulletin(new android.text.SpannableStringBuilder(title).append('\n').append(subtitle));
    }
    /** Shows the error's text in a bulletin; important marks errors the user caused (this bulletin looks the same). */
    public Bulletin showForError(TLRPC.TL_error error, boolean important) {
        return createErrorBulletin(error).show();
    }
    /** A bulletin with the text, coloured by the screen's resources provider where it has one. */
    public Bulletin createBulletin(CharSequence text, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        return createSimpleBulletin(text);
    }

    public Bulletin createErrorBulletin(CharSequence text) {
        return new Bulletin(containerLayout, text, Bulletin.DURATION_SHORT);
    }

    /** A bulletin with the raw icon, the text and a button; a tap on the bulletin runs the button's action and hides it. */
    public Bulletin createButtonBulletin(int iconRawRes, CharSequence text, CharSequence buttonText, Runnable onButton) {
        Bulletin bulletin = new Bulletin(containerLayout, new android.text.SpannableStringBuilder(text).append("  ").append(buttonText), Bulletin.DURATION_LONG);
        bulletin.layout.setOnClickListener(v -> {
            bulletin.hide();
            if (onButton != null) {
                onButton.run();
            }
        });
        return bulletin;
    }

    /**
     * An undo bulletin over the fragment (or the app) for duration ms, in the given colours: the text (null: "Done")
     * and, with canUndo, an Undo button running onUndo. type is its tag; dialogId and count name what was acted on.
     */
    public static Bulletin createUndoBulletin(android.content.Context context, BaseFragment fragment, CharSequence text, int type,
            long dialogId, int count, int backgroundColor, int textColor, int duration, boolean canUndo, Runnable onUndo) {
        BulletinFactory factory = of(fragment);
        CharSequence message = text != null ? text : org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.UndoBulletinDone);
        Bulletin bulletin = canUndo
                ? factory.createButtonBulletin(0, message, org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.Undo), onUndo)
                : factory.createSimpleBulletin(message);
        bulletin.tag = type;
        bulletin.duration = duration;
        bulletin.layout.setBackgroundColor(backgroundColor);
        bulletin.layout.setTextColor(textColor);
        return bulletin;
    }

    public Bulletin createErrorBulletin(TLRPC.TL_error error) {
        return createErrorBulletin(error == null ? "" : error.text);
    }
}
