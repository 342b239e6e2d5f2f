package app.callbacks2;

/** What runs after a saved gift's settings changed, chosen by kind. Kind 0: the sheet's gift list refreshes. */
public final class SavedGiftCallback implements Runnable {

    public final ChatPreviewFragment sheet;
    public final int kind;

    public SavedGiftCallback(ChatPreviewFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            sheet.refreshGifts(true);
        }
    }
}
