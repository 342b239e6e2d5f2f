package groupcall;

/** A link shown in a group call's chat (an invite or a shared link). */
public class LinkItem {
    public final String link;

    public LinkItem(String link) {
        this.link = link;
    }
}
