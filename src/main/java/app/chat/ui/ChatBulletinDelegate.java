package app.chat.ui;

import org.telegram.ui.Components.Bulletin;

/** A screen's bulletin placement, by kind. Kind 15 (community requests page): the default place. */
public final class ChatBulletinDelegate implements Bulletin.Delegate {
    public final int kind;

    public ChatBulletinDelegate(int kind) {
        this.kind = kind;
    }
}
