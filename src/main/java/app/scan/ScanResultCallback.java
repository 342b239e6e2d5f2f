package app.scan;

import android.text.TextUtils;

import app.reveals.ShareThemeFragment;

import links.UrlOpener;

import org.telegram.messenger.Utilities;

/** What a QR scanner read; kind 2: the share screen opens the link and closes its scanner. */
public final class ScanResultCallback implements Utilities.Callback<String> {
    public final Object target;
    public final int kind;

    public ScanResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run(String text) {
        if (kind != 2) {
            return;
        }
        ShareThemeFragment fragment = (ShareThemeFragment) target;
        if (fragment.galleryView != null && fragment.previewView != null) {
            // The dispatch holder the screen gave its preview (kind 19) takes the scanner off the screen.
            fragment.galleryView.release();
            ((scanner.ScannerListener) fragment.previewView.delegate).removeChildView(fragment.galleryView);
        }
        if (!TextUtils.isEmpty(text) && fragment.getParentActivity() != null) {
            UrlOpener.openUrl(fragment.getParentActivity(), text);
        }
    }
}
