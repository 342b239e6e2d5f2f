package app.callbacks2;

/** What a gift sheet's header is attached to: the image it shows (an AttachImage), if any. */
public class AttachCallbacks {
    public Object image;
}
