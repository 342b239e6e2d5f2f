package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * The sheet showing a shared contact: the user, the phone lines and the other lines of the card,
 * and where their rows start and end.
 */
public class VcardAlert {
    public final int currentAccount;
    public final TLRPC.User user;
    public final ArrayList<Object> phoneItems = new ArrayList<>();
    public final ArrayList<Object> otherItems = new ArrayList<>();
    public final boolean readOnly;
    public final ActionBarHost resourcesProvider;
    public int rowCount;
    public int phoneStartRow = -1;
    public int phoneEndRow = -1;
    public int otherStartRow = -1;
    public int otherEndRow = -1;

    public VcardAlert(int currentAccount, TLRPC.User user, boolean readOnly, ActionBarHost resourcesProvider) {
        this.currentAccount = currentAccount;
        this.user = user;
        this.readOnly = readOnly;
        this.resourcesProvider = resourcesProvider;
    }

    /** Lays out the rows: the header, then the phones, then the other lines. */
    public void updateRows() {
        rowCount = 1;
        phoneStartRow = phoneItems.isEmpty() ? -1 : rowCount;
        rowCount += phoneItems.size();
        phoneEndRow = phoneItems.isEmpty() ? -1 : rowCount;
        otherStartRow = otherItems.isEmpty() ? -1 : rowCount;
        rowCount += otherItems.size();
        otherEndRow = otherItems.isEmpty() ? -1 : rowCount;
    }
}
