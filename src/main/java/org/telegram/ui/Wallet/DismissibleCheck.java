package org.telegram.ui.Wallet;

import app.bridge2.ConnectButton;
import org.telegram.ui.ActionBar.r4_2;

// Allows the action only while the owning button is not blocking it.
public final class DismissibleCheck extends r4_2 {
    public final ConnectButton owner;

    public DismissibleCheck(ConnectButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean y() {
        // Reads the owner's flag on every call, so a change to blocking applies at once.
        return !owner.blocking;
    }
}
