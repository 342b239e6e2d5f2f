package webkit;

/** The app side of a page's reply proxy: posts messages back to the page. */
public class ReplyPeer {
    public final Object boundary;

    public ReplyPeer(Object boundary) {
        this.boundary = boundary;
    }
}
