// Stands in for media3's PlayerId (obfuscated).
package l2;

public final class k_2 {
}
