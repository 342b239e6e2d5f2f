// Stands in for Play services' location listener registration state (obfuscated under an app
// package name): b is "registered", c the ListenerHolder, d_2 the location GoogleApi.
package app.clicks;

public final class j0_2 {
    public boolean b;
    public Object c;
    public Object d_2;

    public j0_2(Object holder, Object api) {
        this.c = holder;
        this.d_2 = api;
        this.b = true;
    }
}
