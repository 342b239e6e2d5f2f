package app.pages;

/** Fades the icon of a badge row (an app.adapter.IconRow) out. */
public class BadgeController {
    public final Object row;

    public BadgeController(Object row) {
        this.row = row;
    }
}
