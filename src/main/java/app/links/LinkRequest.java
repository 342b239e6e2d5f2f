package app.links;

/** A link looked up for a search screen (its text), cleared when answered or replaced. */
public class LinkRequest {
    public final String link;

    public LinkRequest(String link) {
        this.link = link;
    }
}
