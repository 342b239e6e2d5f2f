// Stands in for media3's ExoPlayerImpl surface listener: passes surface-texture events of the player's texture view on
// to the player's video listeners.
package player;

public final class SurfaceCallbacks {
    public final PlayerImpl owner;

    public SurfaceCallbacks(PlayerImpl owner) {
        this.owner = owner;
    }
}
