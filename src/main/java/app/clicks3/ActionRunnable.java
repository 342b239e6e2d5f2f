package app.clicks3;

import android.animation.AnimatorSet;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.reveals.ShareThemeFragment;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;

import java.io.OutputStream;

/**
 * The share screen's posted actions: 12 start the open animation with notifications held back,
 * 13 save the QR card (a bitmap) to the gallery (run on a background queue), 14 the scanner's
 * gallery button: pick an image with a code.
 */
public final class ActionRunnable implements Runnable {
    public static final int REQUEST_PICK_QR = 35;

    public final int kind;
    public final ShareThemeFragment fragment;
    public final Object arg;

    public ActionRunnable(int kind, ShareThemeFragment fragment, Object arg) {
        this.kind = kind;
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ShareThemeFragment.startThemeLoad(fragment, (AnimatorSet) arg);
                break;
            case 13:
                saveToGallery((Bitmap) arg);
                break;
            case 14:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                fragment.startActivityForResult(pick, REQUEST_PICK_QR);
                break;
        }
    }

    /** Writes the bitmap as a JPEG into the device's pictures; the Uri, or null when it fails. */
    public static Uri saveToGallery(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qr_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = ApplicationLoader.applicationContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = ApplicationLoader.applicationContext.getContentResolver().openOutputStream(uri)) {
                if (out == null) {
                    return null;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return uri;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }
}
