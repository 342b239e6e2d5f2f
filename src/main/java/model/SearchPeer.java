package model;

/** The chat a search runs in: its dialog id. */
public final class SearchPeer {
    public final long dialogId;

    public SearchPeer(long dialogId) {
        this.dialogId = dialogId;
    }
}
