/*
 * Receives callbacks from an AttachAlert photo picker for a PageMediaHost and turns the first
 * selected photo into a page edit. Only w() and i() do any work; the other callbacks return false
 * or do nothing. w() reads the selection from the sheet's photo layout and takes the editor's
 * photoTargetBlock, clearing it so a pending replace target is used at most once. It then inserts
 * or replaces one photo and closes the sheet. i() hands the given IdleTask to the
 * NotificationCenter of the editor's account.
 */
package app.cyrimex;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AttachPhotoEntry;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.IdleTask;
import org.telegram.ui.Components.qh_2;
import org.telegram.ui.Components.AttachAlert;

public final class AccountPhotoPickerCallbacks implements qh_2 {
    
    public final PageMediaHost owner;
    public final AttachAlert sheet;
    public AccountPhotoPickerCallbacks(PageMediaHost owner, AttachAlert sheet) {
        this.owner = owner; this.sheet = sheet;
    }

    @Override public final boolean l() { return false; }
    @Override public final boolean x() { return false; }
    @Override public final void p(Object obj) { }
    @Override public final void m() { }
    @Override public final void r(TLRPC.User arg0) { }

    @Override public final void y(ArrayList photos, CharSequence caption,
            boolean notify, int scheduleDate, int apply, long group,
            boolean delete, long countdownDate) { }

    @Override public final void w(int count, boolean notify, boolean grouped,
            int schedule, int id, long topicId,
            boolean preview, boolean quick, long countdownDate) {
        ChatAttachAlertPhotoLayout layout = sheet.photoLayout;
        PageMediaHost r = owner;
        
        // Only count values 7 and 8 lead to an insert or replace. Any other value still clears the
        // target and dismisses the sheet.
        if (count == 7 || count == 8) {
            HashMap<Object, Object> photos = layout.getSelectedPhotos();
            ArrayList<Object> keys = layout.getSelectedPhotosOrder();
            PageBlockHolder cover = r.editor.photoTargetBlock;
            // The target is read and cleared before editing, so a later pick made without setting
            // a new target inserts instead of replacing.
            r.editor.photoTargetBlock = null;
            
            // Use the first selected photo only
            for (int i = 0; i < keys.size(); i++) {
                // Keys are walked in selection order and entries that are not AttachPhotoEntry are
                // skipped. Because of the break below, three picked photos still give only one
                // edit.
                Object obj = photos.get(keys.get(i));
                if (obj instanceof AttachPhotoEntry) {
                    if (cover != null) {
                        r.editor.replacePhoto(cover, (AttachPhotoEntry) obj);
                    } else {
                        r.editor.insertPhoto((AttachPhotoEntry) obj);
                    }
                    break;
                }
            }
        }
        
        // Cleared again on every path, including counts other than 7 and 8, so no target outlives
        // the sheet.
        r.editor.photoTargetBlock = null;
        sheet.dismiss(true);
    }

    @Override public final void o() { }

    @Override public final void i(IdleTask option) {
        NotificationCenter.getInstance(owner.editor.currentAccount).doOnIdle(option);
    }
}
