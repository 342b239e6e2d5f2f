// Stands in for a media3 common value handed to controller callbacks (obfuscated).
package d2;

public final class z0_2 {
}
