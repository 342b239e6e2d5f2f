package app.adapter;

/** Where a sponsored message comes from: the link that opens its source. */
public final class SponsoredSource {
    public final String url;

    public SponsoredSource(String url) {
        this.url = url;
    }
}
