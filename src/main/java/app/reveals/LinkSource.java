package app.reveals;

/**
 * Which link the share screen shows and whose it is: the link (null while a temporary one is still
 * to be requested), the name shown with it, whether it is a username link, whether it is a
 * temporary contact link, whether it is the account's own, the dialog id (user, or negated chat)
 * and whether the viewer may change the screen's theme.
 */
public class LinkSource {
    public final String link;
    public final String name;
    public final boolean hasUsername;
    public final boolean temporary;
    public final boolean self;
    public final long dialogId;
    public final boolean editable;

    public LinkSource(String link, String name, boolean hasUsername, boolean temporary, boolean self, long dialogId, boolean editable) {
        this.link = link;
        this.name = name;
        this.hasUsername = hasUsername;
        this.temporary = temporary;
        this.self = self;
        this.dialogId = dialogId;
        this.editable = editable;
    }
}
