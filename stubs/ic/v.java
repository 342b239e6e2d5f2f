// Stands in for a WebSocket client (obfuscated): c is the lock its state changes are made under.
package ic;

public class v {
    public final Object c = new Object();
}
