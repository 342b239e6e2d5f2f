/*
 * Runs one of two bulletin actions for an owner, picked by the integer kind given at construction.
 * Kind 0 shows the bulletin with a fixed duration and then notifies the owner's data object. Any
 * other kind hides the bulletin, then opens the data's file if that file is present on disk.
 */
package app.fragments;

import java.io.File;

import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

import org.telegram.messenger.AndroidUtilities;

public final class BulletinDismissTask implements Runnable {
    public final int kind;
    public final BulletinOwner owner;

    public BulletinDismissTask(BulletinOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BulletinOwner bulletinOwner = this.owner;
                Bulletin bulletin = bulletinOwner.getBulletin();
                if (bulletin != null) {
                    // The duration is set before show(), so the shown bulletin uses 2750 rather
                    // than whatever value it held before.
                    bulletin.duration = 2750;
                    bulletin.show(true);
                }
                BulletinData bulletinData = bulletinOwner.data;
                if (bulletinData != null) {
                    bulletinData.onShown();
                }
                break;
            default:
                BulletinOwner bulletinOwner2 = this.owner;
                Bulletin bulletin2 = bulletinOwner2.getBulletin();
                if (bulletin2 != null) {
                    bulletin2.hide();
                }
                BulletinData bulletinData2 = bulletinOwner2.data;
                if (bulletinData2 != null) {
                    File file = bulletinData2.file;
                    // The existence check skips opening a file that has been removed. A null data
                    // object or null file just ends the task after the hide.
                    if (file != null && file.exists()) {
                        AndroidUtilities.openFile(file, file.getName(), null, LaunchActivity.instance, null, true);
                        break;
                    }
                }
                break;
        }
    }
}
