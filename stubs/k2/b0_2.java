// Stands in for media3's ExoPlayerImpl.ComponentListener (obfuscated): a is its player.
package k2;

public class b0_2 {
    public final h0_2 a;

    public b0_2(h0_2 player) {
        this.a = player;
    }
}
