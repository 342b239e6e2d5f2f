package app.bridge2;

/** The grid page of the sticker picker. */
public class StickerGridPage {
    public final StickerPickerSheet sheet;
    public final StickerGridAdapter adapter = new StickerGridAdapter();

    public StickerGridPage(StickerPickerSheet sheet) {
        this.sheet = sheet;
    }
}
