// Stands in for media3's ExoPlayerImplInternal (obfuscated): g delivers a player message on the
// calling thread.
package k2;

public class q0_2 {
    public static void g(l1_2 message) throws k_2 {
        if (message.delivered) {
            throw new k_2("message already delivered");
        }
        message.delivered = true;
    }
}
