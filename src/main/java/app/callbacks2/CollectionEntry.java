package app.callbacks2;

/** A gift collection as a list shows it (its collection and position). */
public class CollectionEntry {
    public org.telegram.tgnet.tl.TL_stars.TL_starGiftCollection collection;
    public int position;
}
