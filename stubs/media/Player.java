// Stands in for media3's Player interface.
package media;

public interface Player {
}
