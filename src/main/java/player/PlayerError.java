package player;

/** A playback error reported by a player. */
public class PlayerError {
}
