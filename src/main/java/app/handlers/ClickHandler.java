/*
 * Routes the share screen's footer clicks by view id; a handler whose kind is not 19 ignores every
 * click. The target is cast without a check, so kind 19 must only be paired with a
 * ShareThemeFragment.
 */
package app.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.reveals.FooterView;
import app.reveals.ShareThemeFragment;

/**
 * Clicks of a screen's buttons; kind 19: the share screen's footer (share the link, save the QR
 * code, scan a code; the scanner first asks for the camera, request code 34).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 19) {
            return;
        }
        ShareThemeFragment fragment = (ShareThemeFragment) target;
        switch (view.getId()) {
            case FooterView.BUTTON_SHARE:
                // Sharing waits until the preview view exists, because the current link is read
                // from it.
                if (fragment.previewView != null) {
                    fragment.shareLink(fragment.previewView.getCurrentLink());
                }
                break;
            case FooterView.BUTTON_SAVE:
                fragment.saveQrToGallery();
                break;
            case FooterView.BUTTON_SCAN:
                // Without an activity there is nothing to check or request the permission on.
                if (fragment.getParentActivity() == null) {
                    return;
                }
                if (fragment.getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fragment.showScanner();
                } else {
                    // The scanner is not opened here; the answer for request code 34 comes back
                    // through the activity's permission result callback.
                    fragment.getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 34);
                }
                break;
        }
    }
}
