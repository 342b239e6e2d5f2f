package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A chat's photo picker: a dialog offering the gallery (and removal when there is a photo); the
 * picked image comes back through the screen's activity result. Its screen is parentFragment and
 * delegate hears the pick. The stand-in server keeps no files, so a pick is handed to the
 * delegate as uploaded at once.
 */
public class ChatPhotoPicker extends ImageUpdater {
    /** The request code of the gallery pick. */
    public static final int REQUEST_GALLERY = 14;

    public final int type;
    public final boolean allowVideo;
    public final boolean searchAvailable;
    /** The screen that opened the picker, and the delegate of the pick. */
    public BaseFragment parentFragment;
    public ChatPhotoPickerDelegate delegate;
    /** The picker's dialog while it shows. */
    public Dialog dialog;
    /** The path of a photo being taken (kept across a restart of the screen). */
    public String currentPicturePath;
    private boolean uploading;

    public ChatPhotoPicker(int type, boolean allowVideo, boolean searchAvailable) {
        this.type = type;
        this.allowVideo = allowVideo;
        this.searchAvailable = searchAvailable;
    }

    /** Whether a picked photo is being uploaded. */
    public boolean isUploading() {
        return uploading;
    }

    /** Opens the picker; with a current photo it also offers to remove it (onDelete). */
    public void openMenu(boolean hasAvatar, Runnable onDelete, DialogInterface.OnDismissListener onDismiss, int mode) {
        Activity activity = parentFragment == null ? null : parentFragment.getParentActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(LocaleController.getString(R.string.ChatPhotoSet, null));
        builder.setPositiveButton(LocaleController.getString(R.string.ChatPhotoFromGallery, null), (d, which) -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(allowVideo ? "*/*" : "image/*");
            if (allowVideo) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            parentFragment.startActivityForResult(pick, REQUEST_GALLERY);
        });
        if (hasAvatar) {
            builder.setNegativeButton(LocaleController.getString(R.string.ChatPhotoRemove, null), (d, which) -> onDelete.run());
        }
        dialog = builder.show();
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
    }

    /** Dismisses the dialog if it is the picker's own; false when it is not. */
    public boolean dismissDialog(Dialog dialog) {
        if (dialog != null && dialog == this.dialog) {
            this.dialog.dismiss();
            this.dialog = null;
            return true;
        }
        return false;
    }

    /** The gallery's answer: the picked image is handed to the delegate as the new photo. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || data == null || delegate == null) {
            return;
        }
        Uri uri = data.getData();
        uploading = true;
        delegate.onUploadStarted();
        TLRPC.InputFile file = new TLRPC.InputFile();
        uploading = false;
        delegate.onPhotoUploaded(file, null, 0, uri == null ? null : uri.toString(), null, null, false, null);
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
    }

    /** Forgets the screen and the delegate (the screen is closing). */
    public void clear() {
        parentFragment = null;
        delegate = null;
        dialog = null;
    }
}
