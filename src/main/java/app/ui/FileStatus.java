/*
 * Tracks whether a document's file is present locally for one account. The constructor settles the
 * file name, using the given name or, when it is null or empty, one computed by b8_2.r from the
 * document, then calls updateStatus to fill exists and hasCache. Call updateStatus again to
 * refresh both flags.
 */
package app.ui;

import android.text.TextUtils;

import org.telegram.messenger.b8_2;
import org.telegram.messenger.ip;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.x0_2;

public final class FileStatus {

    public final int accountId;
    public final ip holder;
    public final TLRPC.Document document;
    public final String providedName;
    public final String fileName;

    public boolean exists, hasCache;

    public FileStatus(int accountId, ip holder, TLRPC.Document document, String name) {
        this.accountId = accountId;
        this.holder = holder;
        this.document = document;
        this.providedName = name;
        this.fileName = TextUtils.isEmpty(name) ? b8_2.r(null, document) : name;
        updateStatus();
    }

    public final void updateStatus() {
        // A null provided name skips the x0_2.u check, so only the document's own file from b8_2.I
        // decides exists.
        boolean exists = providedName != null && x0_2.u(providedName);

        if(!exists) {
            b8_2.G(accountId);
            exists = b8_2.I(document).exists();
        }
        
        this.exists = exists;       
        // Uses fileName, not providedName, so a fallback name computed from the document is
        // checked too; an empty name gives false.
        this.hasCache = !TextUtils.isEmpty(fileName) && b8_2.G(accountId).S(fileName);
    }
}
