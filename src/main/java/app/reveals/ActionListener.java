package app.reveals;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.telegram.messenger.FileLog;

/**
 * The share screen's actions: the camera-permission dialog's button opens the app's settings; a
 * tap on the tabs row closes the scanner hint (shows the preview's scan area again).
 */
public class ActionListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final ShareThemeFragment fragment;

    public ActionListener(ShareThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getParentActivity() == null) {
            return;
        }
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + fragment.getParentActivity().getPackageName()));
            fragment.getParentActivity().startActivity(intent);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onClick(View view) {
        if (fragment.previewView != null) {
            fragment.previewView.setScanHidden(false);
        }
    }
}
