// Stands in for media3's Player (obfuscated), as a player command's target.
package d2;

public class b1_2 {
}
