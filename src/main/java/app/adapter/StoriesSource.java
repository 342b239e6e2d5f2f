package app.adapter;

/** Where a story list's stories come from: a peer's stories. */
public class StoriesSource {
    public final long dialogId;

    public StoriesSource(long dialogId) {
        this.dialogId = dialogId;
    }
}
