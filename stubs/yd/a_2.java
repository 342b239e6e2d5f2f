// Stands in for a blur controller (obfuscated): a turns the blur on or off.
package yd;

public class a_2 {
    public boolean enabled;

    public void a(boolean enabled, boolean animated) {
        this.enabled = enabled;
    }
}
