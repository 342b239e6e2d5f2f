// Stands in for com.google.gson.internal.bind.DefaultDateTypeAdapter under its obfuscated name.
package va;

public final class h {
    public final g_2 type;
    public final int dateStyle;
    public final int timeStyle;

    public h(g_2 type, int dateStyle, int timeStyle) {
        this.type = type;
        this.dateStyle = dateStyle;
        this.timeStyle = timeStyle;
    }
}
