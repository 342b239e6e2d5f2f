package app.bridge2;

/** Loads the sticker sets attached to a story (on its account). */
public class StoryStickersLoader {
    public final int currentAccount;

    public StoryStickersLoader(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
