package org.telegram.ui;

import android.content.Intent;
import android.net.Uri;

import org.telegram.messenger.AndroidUtilities;

/**
 * A number-based row of a chat's phone-number menu, by kind: 8 and 11 dial the number, 9 and 12
 * copy it, 10 invites its owner by SMS.
 */
public final class yd_2 implements Runnable {
    public final ChatActivityView fragment;
    public final String phone;
    public final int kind;

    public yd_2(ChatActivityView fragment, String phone, int kind) {
        this.fragment = fragment;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
            case 12:
                AndroidUtilities.copyToClipboard(phone);
                return;
            case 10:
                start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
                return;
            default:
                start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    private void start(Intent intent) {
        if (fragment.getParentActivity() != null) {
            fragment.getParentActivity().startActivity(intent);
        }
    }
}
