// Stands in for media3's PlayerMessage (obfuscated): a payload delivered to its target once.
package k2;

public class l1_2 {
    public final Object payload;
    public boolean delivered;

    public l1_2(Object payload) {
        this.payload = payload;
    }
}
