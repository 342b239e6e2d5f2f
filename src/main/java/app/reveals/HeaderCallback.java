package app.reveals;

import org.telegram.tgnet.TLRPC;

/**
 * A backdrop picked in the header: the preview takes it at once, and it is kept as the dialog's
 * theme for this session.
 */
public class HeaderCallback implements HeaderView.Delegate {
    public final ShareThemeFragment fragment;

    public HeaderCallback(ShareThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackdropPicked(TLRPC.TL_shareThemeBackdrop backdrop) {
        if (fragment.linkRequest == null) {
            return;
        }
        TLRPC.TL_shareTheme theme = new TLRPC.TL_shareTheme();
        theme.backdrop_id = backdrop.id;
        LinkRequest.getSavedThemes(fragment.currentAccount).put(fragment.linkRequest.source.dialogId, new SavedTheme(theme));
        fragment.linkRequest.applyTheme(theme);
    }
}
