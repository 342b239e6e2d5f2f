package app.adapter;

/** The screen holding a gallery pager, in a mode. */
public class GalleryHost {
    public final GalleryPager pager = new GalleryPager();
    public int mode;
}
