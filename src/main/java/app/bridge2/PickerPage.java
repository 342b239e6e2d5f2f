package app.bridge2;

import java.util.ArrayList;

/** A page of the sticker picker listing inline-bot results and documents. */
public class PickerPage {
    public final StickerPickerSheet sheet;
    public final Adapter adapter = new Adapter();

    public PickerPage(StickerPickerSheet sheet) {
        this.sheet = sheet;
    }

    /** The page's items, in list order. */
    public static class Adapter {
        public final ArrayList<Object> items = new ArrayList<>();

        public Object getItem(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }
    }
}
